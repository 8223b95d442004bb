package com.net.httpworker.entity

/** A played video: its host (id, name, avatar), its address and its counters. */
class HistoryRecord {
    var video_id: Int = 0
    var extra_url: String? = null
    var anchor_id: Long = 0
    var nickname: String? = null
    var avatar: String? = null
    var like_count: Int = 0
    var play_count: Int = 0
    var isLiked: Boolean = false
}
