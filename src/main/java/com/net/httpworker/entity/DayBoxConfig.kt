package com.net.httpworker.entity

/** The day box: seconds until it opens (0 = open now), the full wait, and the turntable prizes. */
class DayBoxConfig {
    var left_seconds: Long = 0
    var total_seconds: Long = 0
    var turntable: List<String>? = null
}
