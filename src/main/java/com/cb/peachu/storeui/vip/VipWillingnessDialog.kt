package com.cb.peachu.storeui.vip

import android.animation.ValueAnimator
import android.view.View
import com.cb.peachu.storeui.OfferDialog

/** The first-charge VIP offer (the cached pack whose sign is "2"). */
class VipWillingnessDialog : OfferDialog() {
    override val popType = "first_charge_vip_popup"
    override val bannerPages = VipPrivileges.pages

    companion object {
        /** Close: the dialog's running animation stops, then the offer closes. */
        @JvmStatic
        fun onDialogClick(animator: ValueAnimator, dialog: VipWillingnessDialog, v: View?) {
            animator.cancel()
            dialog.close()
        }
    }
}
