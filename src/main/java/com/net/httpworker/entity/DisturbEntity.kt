package com.net.httpworker.entity

/** The user's do-not-disturb state as the server has it. */
class DisturbEntity {
    var is_switch: Boolean = false
}
