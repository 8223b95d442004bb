/*
 * Shows a fixed notice in a centred dialog: one padded TextView on white, built in code rather
 * than from a layout. Both companion handlers end in dismissDialog, so any tap path closes it.
 */
package com.cb.peachu.baseres

import app.listeners.ClickRouterC
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.library.common.base.BaseCenterDialog
import com.peachu.lite.R

/**
 * The super-like notice opened from the broadcast bar; a tap closes it.
 */
class SuperLikeDialog : BaseCenterDialog() {
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            setBackgroundColor(0xFFFFFFFF.toInt())
            setText(R.string.super_like_notice)
        }

    override fun parseBundle(bundle: Bundle?) {}

    override fun initView(view: View?) {
        // A null view gets no listener; otherwise taps go to ClickRouterC with this dialog and 0.
        view?.setOnClickListener(ClickRouterC(this, 0))
    }

    override fun initData() {}

    companion object {
        /** The notice has one tap, which closes it. */
        @JvmStatic
        fun onConfirmClick(dialog: SuperLikeDialog, v: View?) = onCloseClick(dialog, v)

        @JvmStatic
        fun onCloseClick(dialog: SuperLikeDialog, v: View?) = dialog.dismissDialog()
    }
}
