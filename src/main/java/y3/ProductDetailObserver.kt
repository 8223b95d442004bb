package y3

import app.rx.ResponseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.Product

/**
 * Keeps the offer the server answered in ChargeProductHolder, then tells the listener, if any.
 */
class ProductDetailObserver(private val onLoaded: Runnable?) : ResponseObserver<Product>() {
    override fun onSuccess(response: BaseResponse<Product>?) {
        if (response?.isSuccess == true) {
            ChargeProductHolder.product = response.data
            onLoaded?.run()
        }
    }

    override fun onFailure(e: Throwable?) {
    }
}
