package app.cache

import com.net.httpworker.entity.Payment

/**
 * The payment methods the server last listed, for the store popups that charge without the
 * payment screen's own list.
 */
object PaymentCache {
    var payments: MutableList<Payment>? = null
}
