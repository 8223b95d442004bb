package com.cb.peachu.storeui.coin

import com.cb.peachu.storeui.OfferDialog

/** The new-user pack offer (the cached pack whose sign is "1"). */
class FirstChargeDialog : OfferDialog() {
    override val popType = "new_user_pack_popup"
}
