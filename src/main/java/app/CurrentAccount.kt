package app

/**
 * Settings of the running session that the call module reads: the app config's call values and
 * whether the app was opened by a call push.
 */
class CurrentAccount {
    var agoraId: String? = null
    var isFbReport: Boolean = false
    var isTransfer: Boolean = false
    var costTiming: Int = 0
    var firstTiming: Int = 0
    var heartbeat: Int = 0
        private set
    var albumPrice: Int = 0
        private set
    var officialUid: String? = null
    var isFromPush: Boolean = false

    fun setHeartbeatTiming(seconds: Int) {
        heartbeat = seconds
    }

    fun setAlubmPrice(price: Int) {
        albumPrice = price
    }

    fun setFromPush() {
        isFromPush = true
    }

    companion object {
        @JvmStatic
        val instance by lazy { CurrentAccount() }
    }
}
