/*
 * Shows the cached VIP willingness product as an OfferDialog with the VIP privilege banner,
 * reported as will_vip_sku_popup. The init block sets the product, so showPopupWindow called
 * without a product still passes this one in its bundle.
 */
package com.cb.peachu.storeui.coin

import app.callkit.handlers.ClickHandler
import android.view.View
import com.cb.peachu.storeui.OfferDialog
import com.cb.peachu.storeui.vip.VipPrivileges
import product.ProductCache

/** The cached VIP willingness offer. */
class VipChargeWillingnessDialog : OfferDialog() {
    override val popType = "will_vip_sku_popup"
    override val bannerPages = VipPrivileges.pages

    override val buyClick: View.OnClickListener get() = ClickHandler(this, 12)

    init {
        product = ProductCache.willingnessVip
    }
}
