package com.cb.peachu.storeui.coin

import com.cb.peachu.storeui.OfferDialog
import com.cb.peachu.storeui.vip.VipPrivileges
import product.ProductCache

/** The cached VIP willingness offer. */
class VipChargeWillingnessDialog : OfferDialog() {
    override val popType = "will_vip_sku_popup"
    override val bannerPages = VipPrivileges.pages

    init {
        product = ProductCache.willingnessVip
    }
}
