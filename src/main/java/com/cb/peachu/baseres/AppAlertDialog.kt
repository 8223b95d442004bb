package com.cb.peachu.baseres

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/**
 * The app's alert: a message with a confirm button (and a cancel button when cancelText is not
 * empty), from the bundle keys "message", "cancelText", "confirmText". Confirm tells the listener.
 */
class AppAlertDialog {
    interface OnConfirmListener {
        fun onConfirm()
    }

    private var listener: OnConfirmListener? = null

    fun setOnButtonClickListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    fun showDialog(context: Context, bundle: Bundle) {
        val builder = AlertDialog.Builder(context)
            .setMessage(bundle.getString("message"))
            .setPositiveButton(bundle.getString("confirmText")) { _, _ -> listener?.onConfirm() }
        val cancel = bundle.getString("cancelText")
        if (!cancel.isNullOrEmpty()) builder.setNegativeButton(cancel, null)
        builder.show()
    }
}
