package com.net.httpworker.entity

/** A block or unblock of a user (uid). */
class Block {
    @JvmField
    var block: Boolean = false
    var uid: String? = null
}
