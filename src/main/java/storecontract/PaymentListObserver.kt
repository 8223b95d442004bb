package storecontract

import app.cache.PaymentCache
import app.rx.ResponseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.Payment
import storecallback.PaymentListCallback

/**
 * Hands a payment method list answer to its callback (the list on success, null otherwise) and
 * keeps a listed one in PaymentCache.
 */
class PaymentListObserver(private val callback: PaymentListCallback) : ResponseObserver<List<Payment>>() {
    override fun onSuccess(response: BaseResponse<List<Payment>>?) {
        val payments = if (response?.isSuccess == true) response.data else null
        if (!payments.isNullOrEmpty()) PaymentCache.payments = payments.toMutableList()
        callback.onPaymentList(payments)
    }

    override fun onFailure(e: Throwable?) {
        callback.onPaymentList(null)
    }
}
