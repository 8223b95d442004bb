/*
 * Implements the router's account service at /account/service. Most calls forward straight to the
 * session helpers in the util package, and showRateScoreApp opens the rating dialog instead. init
 * registers a session listener, so that expired-session and invalid-token errors reported through
 * the error registry end the session the same way tokenError does.
 */
package com.cb.peachu.mine.serviceImpl

import android.content.Context
import app.error.ErrorListenerRegistry
import app.rx.SessionListener
import base.AppContext
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.peachu.mine.dialog.RateAppDialog
import com.cb.peachu.mine.util.handleDeviceOffline
import com.cb.peachu.mine.util.handleLogout
import com.cb.peachu.mine.util.handleTokenError
import com.cb.router.service.IAccountService

@Route(path = "/account/service")
class AccountServiceImpl : IAccountService {

    override fun init(context: Context?) {
        // The requests' session-expired and token-invalid answers (ResponseObserver) end the session.
        if (!ErrorListenerRegistry.listeners.contains(SessionEndListener)) {
            ErrorListenerRegistry.listeners.add(SessionEndListener)
        }
    }

    object SessionEndListener : SessionListener() {
        /**
         * AppContext.context is used because these callbacks receive no context.
         */
        override fun onSessionExpired() = handleTokenError(AppContext.context)

        override fun onTokenInvalid() = handleTokenError(AppContext.context)
    }

    override fun showRateScoreApp(context: Context) {

        RateAppDialog().showDialog(context,null);

    }

    override fun destroyThirdSdk(context: Context) {

        // The package-qualified name selects the top-level helper rather than this override, which
        // has the same name.
        com.cb.peachu.mine.util.destroyThirdSdk()

    }

    override fun logout(context: Context) {

        handleLogout(context)
    }

    override fun deviceOffline(context: Context) {

        handleDeviceOffline(context)

    }

    override fun tokenError(context: Context) {

        handleTokenError(context)

    }
}
