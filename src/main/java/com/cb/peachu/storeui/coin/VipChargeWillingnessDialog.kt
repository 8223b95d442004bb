package com.cb.peachu.storeui.coin

import com.cb.peachu.storeui.OfferDialog
import product.ProductCache

/** The cached VIP willingness offer. */
class VipChargeWillingnessDialog : OfferDialog() {
    override val popType = "will_vip_sku_popup"

    init {
        product = ProductCache.willingnessVip
    }
}
