/*
 * Shows a centered do-not-disturb prompt and reports each display, and each cancel through
 * onCancelClick, as events to three analytics reporters. Button listeners are router objects built
 * from this dialog and a number. The static onConfirmClick and onCancelClick take the dialog
 * explicitly, so they can be called as plain Java static methods. Confirm runs the optional
 * confirm callback and then dismisses.
 */
package com.cb.peachu.imkit.dialog

import app.click.ClickDispatcher
import app.listeners.ClickRouterB
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.peachu.imkit.databinding.DialogDoNotDisturbBinding
import com.cb.report.EventReporter
import com.library.common.base.BaseCenterDialog

class DoNotDisturbDialog : BaseCenterDialog() {
    private lateinit var binding: DialogDoNotDisturbBinding
    var confirm: ((View) -> Unit)? = null
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogDoNotDisturbBinding.inflate(inflater)
        return binding.root
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initView(view: View?) {
        // Each reporter is nullable, so one that is not set up is skipped while the others still
        // log the same event name.
        EventReporter.thinkingAnalytics?.track("popup_do_ont_disturb",null)
        EventReporter.firebaseAnalytics?.logEvent("popup_do_ont_disturb",null)
        EventReporter.appEventsLogger?.logEvent("popup_do_ont_disturb",null)
        binding.closeBtn.setOnClickListener(ClickRouterB(this, 8))
        binding.confirmBtn.setOnClickListener(ClickDispatcher(this, 5))
    }

    override fun initData() {
    }

    override fun setDialogWidthRate(): Float {
        return .9f
    }

    companion object {
        @JvmStatic
        fun onConfirmClick(dialog: DoNotDisturbDialog, view: View?) {
            // view must be non-null, since !! throws NullPointerException here before the dialog
            // is dismissed.
            dialog.confirm?.invoke(view!!)
            dialog.dismissDialog()
        }

        @JvmStatic
        fun onCancelClick(dialog: DoNotDisturbDialog, view: View?) {
            // The cancel event goes to the same three reporters before dismissing, and again each
            // null reporter is skipped.
            EventReporter.thinkingAnalytics?.track("cancel_do_ont_disturb",null)
            EventReporter.firebaseAnalytics?.logEvent("cancel_do_ont_disturb",null)
            EventReporter.appEventsLogger?.logEvent("cancel_do_ont_disturb",null)
            dialog.dismissDialog()
        }
    }
}
