/*
 * Callbacks from a purchase dialog: start a charge for a product, or close it.
 */
package app.callbacks

import com.net.httpworker.entity.Product

interface PurchaseDialogListener {
    fun goCharge(productVo: Product)
    fun closeDialog()
}
