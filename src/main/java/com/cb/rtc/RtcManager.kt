package com.cb.rtc

/**
 * The video-call engine's holder. release() ends the engine when the user signs out.
 */
class RtcManager {
    @Volatile
    var isInitialized = false

    fun release() {
        isInitialized = false
    }

    companion object {
        @JvmField
        val instance = RtcManager()

        @JvmStatic
        fun getInstance(): RtcManager = instance

        @JvmStatic
        fun getRtc(): RtcManager = instance
    }
}
