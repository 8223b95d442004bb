/*
 * Handles a click on a call message by calling the other party with the im_msg_page_log tag. The
 * other party is the sender unless the sender is the current user, in which case it is the
 * receiver.
 */
package com.cb.peachu.imkit.adapter

import android.view.View
import com.cb.router.provider.CallingServiceProvider
import app.im.Message2
import app.prefs.UserSession

internal class CallMsgAction(
        private val chatMessage: Message2
) : (View) -> Unit {
    override fun invoke(it: View) {
        val senderId = chatMessage.senderId
        val receiverId = chatMessage.receiverId
        val remoteUserId = if (senderId != UserSession.getInstance().userId) senderId else receiverId
        CallingServiceProvider.call("im_msg_page_log",remoteUserId)
    }

}
