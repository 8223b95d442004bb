package com.net.httpworker.entity

/**
 * The state of one order: paid is true only once the payment has been received.
 */
class PayResult {
    var order_no: String? = null
    var paid: Boolean = false
    var product_type: Int = 0
    var diamonds: Long = 0
    var vip: Boolean = false
}
