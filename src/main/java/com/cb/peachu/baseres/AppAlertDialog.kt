package com.cb.peachu.baseres

import app.listeners.ClickRouterD
import app.listeners.ClickRouterB
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.library.common.base.BaseNewDialog
import com.peachu.lite.R

/**
 * The app's plain alert: the bundle's message with a confirm button (confirmText) and, when
 * cancelText is not empty, a cancel button. Confirm tells the button listener; either button closes
 * the alert, and the dismiss listener hears of every close.
 */
class AppAlertDialog : BaseNewDialog() {
    interface OnConfirmListener {
        fun onConfirm()
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    private var bundle: Bundle? = null
    private var confirmListener: OnConfirmListener? = null
    private var dismissListener: OnDismissListener? = null

    fun setOnButtonClickListener(listener: OnConfirmListener?) {
        confirmListener = listener
    }

    fun setDialogDismissListener(listener: OnDismissListener?) {
        dismissListener = listener
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_app_alert, container, false)

    override fun parseBundle(bundle: Bundle?) {
        this.bundle = bundle
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_alert_message).text = bundle?.getString("message")
        val cancel = view.findViewById<TextView>(R.id.tv_alert_cancel)
        cancel.text = bundle?.getString("cancelText")
        cancel.visibility = if (cancel.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        cancel.setOnClickListener(ClickRouterD(this, -1))
        val confirm = view.findViewById<TextView>(R.id.tv_alert_confirm)
        confirm.text = bundle?.getString("confirmText")
        confirm.setOnClickListener(ClickRouterB(this, 0))
    }

    override fun initData() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    companion object {
        @JvmStatic
        fun onPositiveClick(dialog: AppAlertDialog, view: View?) = onActionClick(dialog, view)

        /** The cancel button closes the dialog. */
        @JvmStatic
        fun onNegativeClick(dialog: AppAlertDialog, view: View?) = dialog.dismissDialog()

        /** The confirm button: the confirm listener, then the dialog closes. */
        @JvmStatic
        fun onActionClick(dialog: AppAlertDialog, view: View?) {
            dialog.confirmListener?.onConfirm()
            dialog.dismissDialog()
        }
    }
}
