/*
 * Shows the intimacy value passed in the arguments with a degree suffix, plus four task buttons
 * and a close button. Arguments arrive through parseBundle before initView builds the view. Each
 * task tap sends its type string to the onClick callback and leaves the dialog open. Closing goes
 * through the static onCloseClick, which dismisses the dialog and then runs onClose.
 */
package com.cb.peachu.imkit.dialog

import app.listeners.ClickRouterC
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cb.peachu.imkit.R
import com.library.common.base.BaseCenterDialog

/**
 * Explains the intimacy value with the peer ("intimate_value" argument) and offers the ways to
 * raise it; a tap hands its type (chat, gift, program, video_call) to onClick.
 */
class IntimacyExplainDialog : BaseCenterDialog() {
    /**
     * Both callbacks are optional; while unset, task taps and close do nothing beyond what the
     * dialog itself does.
     */
    private var onClick: ((String) -> Unit)? = null
    private var onClose: (() -> Unit)? = null
    private var intimateValue: String? = null

    fun setOnClick(onClick: (String) -> Unit) {
        this.onClick = onClick
    }

    fun setOnClose(onClose: () -> Unit) {
        this.onClose = onClose
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_intimacy_explain, container, false)

    override fun parseBundle(bundle: Bundle?) {
        // The value is read as a string and shown as given, with no parsing or range check.
        intimateValue = bundle?.getString("intimate_value")
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_intimacy_value).text = "$intimateValue°C"
        // Each pair maps a task view id to the type string handed to onClick; the dialog is not
        // dismissed here, so the callback decides what happens next.
        listOf(R.id.tv_task_chat to "chat", R.id.tv_task_gift to "gift", R.id.tv_task_program to "program",
            R.id.tv_task_video_call to "video_call").forEach { (id, type) ->
            view.findViewById<View>(id).setOnClickListener { onClick?.invoke(type) }
        }
        view.findViewById<View>(R.id.tv_close).setOnClickListener(ClickRouterC(this, 5))
    }

    override fun initData() {
    }

    override fun setDialogWidthRate(): Float = 0.9f

    companion object {
        @JvmStatic
        fun onCloseClick(dialog: IntimacyExplainDialog, view: View?) {
            dialog.dismissDialog()
            dialog.onClose?.invoke()
        }
    }
}
