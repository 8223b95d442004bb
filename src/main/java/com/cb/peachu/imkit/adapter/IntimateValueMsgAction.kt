/*
 * Handles a click on an intimacy card. It passes the other party's id to CallingServiceProvider
 * with the click_intimacy_card tag: the sender unless the sender is the current user, otherwise
 * the receiver.
 */
package com.cb.peachu.imkit.adapter

import android.view.View
import com.cb.router.provider.CallingServiceProvider
import app.im.Message2
import app.prefs.UserSession

internal class IntimateValueMsgAction(
        private val chatMessage: Message2
) : (View) -> Unit {

    override fun invoke(it: View) {
        val senderId = chatMessage.senderId
        val receiverId = chatMessage.receiverId
        val remoteUserId = if (senderId != UserSession.getInstance().userId) senderId else receiverId
        CallingServiceProvider.call("click_intimacy_card", remoteUserId)
    }

}
