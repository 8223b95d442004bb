package com.cb.pay

import com.net.httpworker.entity.PayOrder

/**
 * One payment to take: the order the server made, its channel (settle_style: 1 Google Play,
 * 4 web page), the channel's product id and, for web payment, the page the server names.
 */
class Pay(order: PayOrder, val source: String?) {
    val orderNo: String = order.order_no.orEmpty()
    val payMethod: Int = order.settle_style
    val productType: Int = order.product_type
    val sku: String = order.sku.orEmpty()
    val payUrl: String = order.pay_url.orEmpty()

    companion object {
        const val GOOGLE_PLAY = 1
        const val WEB = 4
    }
}
