package com.net.httpworker.entity

/**
 * The app's settings from the server: stay time for a daily active user (s), call settings,
 * album unlock price, the official account and contact, message notice duration, matching words.
 */
class AppConfigData {
    var stayTime: Long = 0
    var agora: String? = null
    var isFbReport: Boolean = false
    var call_transfer: Boolean = false
    var cost_timing: Int = 0
    var first_timing: Int = 0
    var heartbeat: Int = 0
    var album_price: Int = 0
    var official: Long = 0
    var whatsapp: String? = null
    var msg_notice_duration: Int = 0
    var matchingConfig: MatchingConfig? = null

    class MatchingConfig {
        var matching_bottom_word: List<String>? = null
        var matching_rotation_word: List<String>? = null
        var matching_selection_word: List<String>? = null
    }
}
