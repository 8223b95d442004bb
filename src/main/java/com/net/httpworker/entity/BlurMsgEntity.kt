/*
 * Wraps a nullable list of video entries with a card type string.
 */
package com.net.httpworker.entity

data class BlurMsgEntity(
    val list: ArrayList<BlurMsgVideoEntity>?,
    val card_type: String
)
