package com.cb.router.service.store

import com.net.httpworker.entity.Product

/**
 * What a store dialog tells its opener: it was closed, or a product was chosen for payment.
 */
interface IStoreCallback {
    fun closeDialog()
    fun goCharge(product: Product)
}
