package com.net.httpworker.entity

/**
 * The web payment page the server serves for an order.
 */
class WebPayPage {
    var order_no: String? = null
    var html: String? = null
}
