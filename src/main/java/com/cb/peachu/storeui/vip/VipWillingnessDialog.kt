package com.cb.peachu.storeui.vip

import com.cb.peachu.storeui.OfferDialog

/** The first-charge VIP offer (the cached pack whose sign is "2"). */
class VipWillingnessDialog : OfferDialog() {
    override val popType = "first_charge_vip_popup"
    override val bannerPages = VipPrivileges.pages
}
