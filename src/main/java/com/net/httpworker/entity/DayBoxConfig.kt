package com.net.httpworker.entity

/**
 * The day box's countdown: seconds until it opens (0 when it is ready) of the cycle's total.
 */
class DayBoxConfig {
    var left_seconds: Long = 0
    var total_seconds: Long = 0
    var turntable_config: List<String>? = null
}
