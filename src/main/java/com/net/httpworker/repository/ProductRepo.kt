/*
 * Fires product list and product detail requests through a lazily created ProductService, each
 * with empty params and a fresh observer.
 */
package com.net.httpworker.repository

import api.ProductService
import base.BaseRepo
import app.rx.lifecycle.ActivityLifecycleTransformer
import request.RequestParams
import network.ServiceManager

object ProductRepo : BaseRepo() {

    val productService: ProductService by lazy {
        if (ServiceManager.instance == null)  ServiceManager.instance = ServiceManager()
        ServiceManager.instance!!.create(
            ProductService::class.java
        )
    }

    /**
     * Sends no parameters, and the response goes to a new ProductRefreshObserver, so nothing
     * reaches the caller.
     */
    fun loadProducts() {
        val params = RequestParams()
        productService.refresh(params.build())
            .compose(ActivityLifecycleTransformer(null))
            .subscribe(ProductRefreshObserver())
    }

    /**
     * Follows the same pattern as loadProducts but for detail, and the response goes to
     * ProductLoadObserver.
     */
    fun loadProductDetail() {
        val params = RequestParams()
        productService.detail(params.build())
            .compose(ActivityLifecycleTransformer(null))
            .subscribe(ProductLoadObserver())
    }

}
