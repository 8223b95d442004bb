package storecallback

import com.net.httpworker.entity.Payment

/** A payment method list arrived (null when the request failed). */
interface PaymentListCallback {
    fun onPaymentList(paymentList: List<Payment>?)
}
