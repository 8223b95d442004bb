package com.net.httpworker.entity

/** The user's coin balance. */
class AccountData {
    var diamonds: Int = 0
}
