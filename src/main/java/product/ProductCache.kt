/*
 * Process-wide holder of the store offers. fill copies all five fields from one server answer,
 * replacing whatever the previous answer left.
 */
package product

import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProductsData

/**
 * The offers the store dialogs show, as the server last gave them (ProductSubscriber fills them).
 */
object ProductCache {
    var newPackProduct: Product? = null
    var firstChargeProduct: Product? = null
    var firstChargeProductList: MutableList<Product>? = null
    var willingnessCoin: Product? = null
    var willingnessVip: Product? = null

    fun fill(data: ProductsData) {
        newPackProduct = data.new_pack
        firstChargeProduct = data.first_charge
        firstChargeProductList = data.first_charge_list
        willingnessCoin = data.willingness_coin
        willingnessVip = data.willingness_vip
    }

    /**
     * Clears only the first-charge list; the single offers stay until the next fill.
     */
    fun clearState() {
        firstChargeProductList = null
    }

    fun clearDialogs() {
    }

    fun reset() {
    }

    fun clearListeners() {
    }

    fun clearTimers() {
    }
}
