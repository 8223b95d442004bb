package com.cb.rtm.im.entity

/**
 * Delivery state of a message; [code] is what the database stores (app.im.StatusConverter).
 */
enum class Status(@JvmField val code: Int) {
    SENDING(0),
    SUCCESS(1),
    FAIL(2)
}
