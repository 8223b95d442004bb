package com.cb.rtm.im

import app.im.Message2

/** Hears of each new message stored. */
interface MessageListener {
    fun onMessage(message: Message2)
}
