package y3

import com.net.httpworker.entity.Product
import product.ProductCache

/**
 * The coin willingness offer the willingness dialog shows: the one ProductCache keeps.
 */
object ChargeProductHolder {
    var product: Product?
        get() = ProductCache.willingnessCoin
        set(value) {
            ProductCache.willingnessCoin = value
        }
}
