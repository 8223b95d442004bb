package com.cb.rtm.im

/** Hears the result of a send: the message's channel, its status name and the SDK's code (0 = sent). */
interface SendMessageCallback {
    fun onSendResult(channelId: String?, message: String?, code: Int)
}
