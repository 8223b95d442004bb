/*
 * Serves as the string callback of the intimacy explanation dialog. Each call first dismisses the
 * dialog, then tracks the chosen type and routes it. "program" and "video_call" both act on the
 * presenter's peer. "gift" loads the gift list, "chat" is only tracked, and any other type only
 * closes the dialog.
 */
package com.cb.peachu.imkit.ui

import com.cb.im.presenter.ChattingPresenter
import com.cb.peachu.imkit.dialog.IntimacyExplainDialog
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.ProgramProvider

/**
 * 亲密度说明弹窗点击处理：按类型上报并触发视频/节目/礼物等。
 */
internal class IntimacyExplainClickHandler(
    private val dialog: IntimacyExplainDialog,
    private val activity: ChattingActivity
) : (String) -> Unit {
    override fun invoke(type: String) {
        dialog.dismissDialog()
        when (type) {
            "program" -> {
                activity.trackIntimacyClickEvent("program")
                // The nullable cast means a null presenter gives a null peer instead of throwing.
                ProgramProvider.showProgramDialog(
                    activity,
                    (activity.presenter as ChattingPresenter?)?.peer,
                    null, true, null
                )
            }
            "video_call" -> {
                activity.trackIntimacyClickEvent("video_call")
                CallingServiceProvider.call("im_msg_page", (activity.presenter as ChattingPresenter?)?.peer)
            }
            "gift" -> {
                activity.trackIntimacyClickEvent("gift")
                activity.loadGiftList()
            }
            "chat" -> activity.trackIntimacyClickEvent("chat")
        }
    }
}
