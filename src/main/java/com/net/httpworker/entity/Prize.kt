package com.net.httpworker.entity

/**
 * A sign-in prize (one day of the series), and the prize list as the server sends it.
 */
class Prize {
    var task_id: Int = 0
    var day: Int = 0
    var diamonds: Int = 0
    var signed: Boolean = false
    var today: Boolean = false
    var list: List<Prize>? = null
}
