package com.net.httpworker.entity

/**
 * An order the server made for one product and payment method: what the payment channel needs to
 * take the payment (the channel's product id, or the web page for web payment).
 */
class PayOrder {
    var order_no: String? = null
    var settle_style: Int = 0
    var product_type: Int = 0
    var sku: String? = null
    var price: String? = null
    var pay_url: String? = null
}
