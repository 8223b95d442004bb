package com.net.httpworker.entity

/**
 * The opened day box: the coins won, whether a watched ad doubles them (view), the hosts offered for
 * a free call, and the multiple of a doubled award.
 */
class DayBoxData {
    var view: Boolean = false
    var diamonds: Int = 0
    var list: List<AnchorBean>? = null
    var multiple: Int = 1
}
