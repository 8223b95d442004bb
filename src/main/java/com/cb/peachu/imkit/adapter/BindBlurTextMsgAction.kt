/*
 * Handles a click on a blur text message. If the message is still blurred, it calls the adapter's
 * onBlurMsgClickAction with the message icon and the chat message. Otherwise, or if that callback
 * is null, nothing happens.
 */
package com.cb.peachu.imkit.adapter

import android.view.View
import com.cb.rtm.im.entity.custom.BlurTextMessage
import app.im.Message2

internal class BindBlurTextMsgAction(
        private val message: BlurTextMessage,
        private val adapter: ChattingAdapter,
        private val chatMessage: Message2
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (message.is_blur()) {
            adapter.onBlurMsgClickAction?.invoke(true, "message", message.icon, null, chatMessage)
        }
    }

}
