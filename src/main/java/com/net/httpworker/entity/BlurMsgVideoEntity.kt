/*
 * Serializable video entry; counters default to zero and flags to false, and every field except id
 * and url is mutable.
 */
package com.net.httpworker.entity

import java.io.Serializable

data class BlurMsgVideoEntity(
    val id: Int,
    val url: String,
    var anchorAvatar: String,
    var anchorName: String,
    var likeNum: Int = 0,
    var playNum: Int = 0,
    var commentNum: Int = 0,
    var isLiked: Boolean = false,
    var anchorId: String,
    var isFree: Boolean = false //是否是免费视频
) : Serializable
