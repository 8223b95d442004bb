package com.cb.peachu.storeui.card

import app.listeners.ClickRouterC
import app.click.ClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.events.DispatchObserver
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.peachu.storeui.R
import com.cb.report.EventReporter
import com.cb.store.ProductPayHelper
import com.library.common.base.BaseNewDialog

/**
 * The balance is too low for what the user asked (code: the server's pay-dialog code): top up opens
 * the coin store and the dialog waits; an order paid there closes it. Close only closes.
 */
class PayInsufficientDialog : BaseNewDialog() {
    private var code: String = ""

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_pay_insufficient, container, false)

    override fun parseBundle(bundle: Bundle?) {
        code = bundle?.getString("code") ?: ""
    }

    override fun initView(view: View) {
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener(ClickRouterC(this, 11))
        view.findViewById<View>(R.id.btn_top_up)?.setOnClickListener(ClickDispatcher(this, 12))
    }

    override fun initData() {
        EventReporter.report("pop_insufficient", mapOf("pop_code" to code))
        // Starts from unpaid, so only an order paid while the dialog is up closes it.
        ProductPayHelper.getInstance().payState.apply { value = false }.observe(this, DispatchObserver(this, 5))
    }

    companion object {
        @JvmStatic
        fun onCloseClick(dialog: PayInsufficientDialog, view: View?) = dialog.dismissDialog()

        /** Top up: the diamond store. */
        @JvmStatic
        fun onChargeClick(dialog: PayInsufficientDialog, view: View?) {
            EventReporter.report("pop_insufficient_topup", mapOf("pop_code" to dialog.code))
            ARouter.getInstance().build("/store/diamonds/activity").withString("source", "pay_insufficient").navigation(dialog.context)
        }

        @JvmStatic
        fun onRechargeClick(dialog: PayInsufficientDialog, view: View?) = onChargeClick(dialog, view)

        @JvmStatic
        fun onPayStateChanged(dialog: PayInsufficientDialog, paid: Boolean) {
            if (paid) dialog.dismissDialog()
        }
    }
}
