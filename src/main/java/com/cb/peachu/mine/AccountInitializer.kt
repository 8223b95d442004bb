package com.cb.peachu.mine

import android.content.Context
import androidx.startup.Initializer
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.router.RouterInitializer
import com.cb.router.service.IAccountService

/**
 * Starts the account service with the app, so that an expired session or an invalid token on any
 * request returns the user to sign-in.
 */
class AccountInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        ARouter.getInstance().navigation(IAccountService::class.java)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(RouterInitializer::class.java)
}
