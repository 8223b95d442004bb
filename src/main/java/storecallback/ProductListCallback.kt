package storecallback

import com.net.httpworker.entity.Product

/** A product list arrived (null when the request failed). */
interface ProductListCallback {
    fun onProductList(productList: List<Product>?)
}
