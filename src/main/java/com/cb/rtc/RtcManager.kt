package com.cb.rtc

import android.util.Log
import base.AppContext
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

/**
 * The app's hold on the RTC video engine: made once the server's app config names the RTC app id,
 * joined and left per call; the engine's events go to the call in progress.
 */
class RtcManager private constructor() {
    var appId: String? = null
        private set
    var rtcEngine: RtcEngine? = null
        private set
    val rtcListener: RtcListener = RtcListener()
    var localUid: String? = null
        private set

    val isInit: Boolean
        get() = rtcEngine != null
    val isInitialized: Boolean
        get() = isInit

    /** What the call in progress hears from the channel. */
    interface CallEvents {
        fun onPeerJoined(uid: Int)
        fun onPeerLeft(uid: Int)
        fun onNetworkBad(uid: Int)
        fun onRtcError(code: Int)
    }

    class RtcListener : IRtcEngineEventHandler() {
        @Volatile
        var channel: String? = null
        @Volatile
        var events: CallEvents? = null

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            Log.i("[ RtcManager ]", "joined $channel as $uid")
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            events?.onPeerJoined(uid)
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            events?.onPeerLeft(uid)
        }

        /** A link (uid 0: the user's own) too bad to talk over is told to the call. */
        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            if (maxOf(txQuality, rxQuality) in Constants.QUALITY_BAD..Constants.QUALITY_DOWN) events?.onNetworkBad(uid)
        }

        override fun onLeaveChannel() {
            channel = null
        }

        override fun onError(err: Int) {
            channel = null
            events?.onRtcError(err)
        }
    }

    @Synchronized
    fun configBean(agora: String?) {
        if (agora.isNullOrEmpty() || (agora == appId && rtcEngine != null)) return
        appId = agora
        val context = AppContext.context ?: return
        rtcEngine = RtcEngine.create(context, agora, rtcListener)
    }

    fun join(uid: String?) {
        localUid = uid
    }

    fun leave() {
        rtcEngine?.leaveChannel()
        rtcListener.channel = null
    }

    @Synchronized
    fun release() {
        leave()
        RtcEngine.destroy()
        rtcEngine = null
    }

    companion object {
        @JvmField
        val instance = RtcManager()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun getRtc() = instance
    }
}
