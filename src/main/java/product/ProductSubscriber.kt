package product

import app.rx.ResponseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ProductsData

/**
 * Puts the offers the server answered into ProductCache, then tells the listener, if any.
 */
class ProductSubscriber(private val onFilled: Runnable?) : ResponseObserver<ProductsData>() {
    override fun onSuccess(response: BaseResponse<ProductsData>?) {
        val data = response?.data ?: return
        if (response.isSuccess) {
            ProductCache.fill(data)
            onFilled?.run()
        }
    }

    override fun onFailure(e: Throwable?) {
    }
}
