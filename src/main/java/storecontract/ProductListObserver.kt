package storecontract

import app.rx.ResponseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.Product
import storecallback.ProductListCallback

/**
 * Hands a product list answer to its callback: the list on success, null on an error answer or a
 * failed request.
 */
class ProductListObserver(private val callback: ProductListCallback) : ResponseObserver<List<Product>>() {
    override fun onSuccess(response: BaseResponse<List<Product>>?) {
        callback.onProductList(if (response?.isSuccess == true) response.data else null)
    }

    override fun onFailure(e: Throwable?) {
        callback.onProductList(null)
    }
}
