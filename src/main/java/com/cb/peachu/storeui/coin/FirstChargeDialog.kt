/*
 * Shows the new-user pack as an OfferDialog reported with the pop type new_user_pack_popup.
 * onCloseClick and onBuyClick run the base close and buy on a given dialog.
 */
package com.cb.peachu.storeui.coin

import android.view.View
import app.listeners.ClickRouterC
import app.listeners.ClickRouterD
import com.cb.peachu.storeui.OfferDialog
import com.cb.peachu.storeui.R

/** The new-user pack offer (the cached pack whose sign is "1"). */
class FirstChargeDialog : OfferDialog() {
    override val popType = "new_user_pack_popup"

    override fun initView(view: View?) {
        super.initView(view)
        // Runs after super.initView, so these listeners replace the ones the base class put on the
        // same two buttons.
        view?.findViewById<View>(R.id.btn_offer_close)?.setOnClickListener(ClickRouterC(this, 12))
        view?.findViewById<View>(R.id.btn_offer_buy)?.setOnClickListener(ClickRouterD(this, 15))
    }

    companion object {
        @JvmStatic
        fun onCloseClick(dialog: FirstChargeDialog, view: View?) = dialog.close()

        @JvmStatic
        fun onBuyClick(dialog: FirstChargeDialog, view: View?) = dialog.buy()
    }
}
