/*
 * Holds at most one messaging client at a time, plus one SendMessageOptions object that every
 * caller shares.
 */
package com.cb.rtm

import android.content.Context
import android.util.Log
import com.cb.rtm.im.ImEventListener
import io.agora.rtm.RtmClient
import io.agora.rtm.SendMessageOptions

/**
 * Holds the messaging client; peer messages it receives go to ImEventListener.
 */
class RtmManager private constructor() {
    var rtmClient: RtmClient? = null
        private set

    val sendMessageOptions = SendMessageOptions()

    val isInitialized: Boolean get() = rtmClient != null

    fun init(context: Context, appId: String) {
        // Any earlier client is released first, so calling init again, for example with another
        // app id, leaves only the new client, wired to a fresh ImEventListener.
        rtmClient?.release()
        rtmClient = RtmClient.createInstance(context, appId, ImEventListener())
    }

    fun logError(message: String) {
        Log.e("RtmManager", message)
    }

    companion object {
        private val manager by lazy { RtmManager() }

        @JvmStatic
        fun instance(): RtmManager = manager
    }
}
