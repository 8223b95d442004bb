package com.net.httpworker.entity

/**
 * The user's balances: coins, free call seconds and free call cards.
 */
class AccountData {
    var diamonds: Int = 0
    var seconds: Int = 0
    var free_cards: Int = 0
}
