/*
 * Shows a centered dialog announcing a card reward, inflating its layout through view binding. It
 * reports a get_a_card_pop event to three analytics sinks when its view is set up.
 */
package com.cb.peachu.storeui.card

import app.callkit.handlers.ClickRouter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.peachu.storeui.databinding.DialogCardRewardsBinding
import com.cb.report.EventReporter
import com.library.common.base.BaseCenterDialog

class CardRewardsDialog: BaseCenterDialog() {

    private var binding: DialogCardRewardsBinding?=null
    override fun initData() {
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // binding stays null until getRootView runs, which is why initView uses safe calls on it.
        binding = DialogCardRewardsBinding.inflate(layoutInflater)
        return binding?.root
    }

    companion object {
        /**
         * Static so it can be called without a companion instance. It only dismisses the dialog
         * passed in.
         */
        @JvmStatic
        fun onKnowClicked(dialog: CardRewardsDialog, v: View?) = dialog.dismissDialog()
    }

    override fun initView(rootView: View?) {
        EventReporter.thinkingAnalytics?.track("get_a_card_pop", null)
        EventReporter.firebaseAnalytics?.logEvent("get_a_card_pop", null)
        EventReporter.appEventsLogger?.logEvent("get_a_card_pop", null)
        binding?.tvIKnow?.setOnClickListener(ClickRouter(this, 14))
    }

}
