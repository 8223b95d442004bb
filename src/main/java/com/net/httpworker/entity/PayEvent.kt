package com.net.httpworker.entity

/**
 * Where the next payment comes from (page and host), reported with the payment.
 */
class PayEvent {
    var order_source: String? = null
    var anchor_id: String? = null
    var anchor_type: String? = null
}

/** The payment source the app reports with the next order. */
var payEventValue: PayEvent = PayEvent()
