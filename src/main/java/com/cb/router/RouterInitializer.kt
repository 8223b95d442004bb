/*
 * Sets up the router once per process at app startup. It shares RouterCore's logger with BaseRepo
 * and boots ARouterBootstrap with the application and RouterCore's config under a lock. It then
 * marks RouterCore ready, flags BaseRepo initialized and looks up the interceptor service.
 */
package com.cb.router

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.startup.Initializer
import routesetup.ARouterBootstrap
import routecore.BaseRepo
import routecore.RouterCore
import com.alibaba.android.arouter.facade.service.InterceptorService

/**
 * Initializes the router when the app starts up.
 */
class RouterInitializer : Initializer<Boolean> {
    override fun create(context: Context): Boolean {
        // Throws ClassCastException if the given context is not an Application.
        val application = context as Application
        // When BaseRepo is already initialized, all setup is skipped and the method just returns
        // true.
        if (!BaseRepo.initialized) {
            val logger = RouterCore.logger
            BaseRepo.logger = logger
            logger.info("ARouter::", "ARouter init start.")
            synchronized(RouterCore::class.java) {
                RouterCore.application = application
                ARouterBootstrap.init(application, RouterCore.routerConfig)
                logger.info("ARouter::", "ARouter init success!")
                RouterCore.ready = true
                RouterCore.mainHandler = Handler(Looper.getMainLooper())
            }
            BaseRepo.initialized = true
            if (BaseRepo.initialized) {
                // The interceptor lookup goes through the router itself, so it has to follow the
                // bootstrap above.
                RouterCore.interceptorService = BaseRepo.getInstance()
                    .build("/arouter/service/interceptor").navigation() as InterceptorService?
            }
            logger.info("ARouter::", "ARouter init over.")
        }
        return true
    }

    /**
     * Declares no initializers that must run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return ArrayList()
    }
}
