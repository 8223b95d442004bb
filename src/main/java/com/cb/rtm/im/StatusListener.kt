package com.cb.rtm.im

/** Hears of a user's online state. */
interface StatusListener {
    fun onStatusChanged(userId: String?, online: Boolean)
}
