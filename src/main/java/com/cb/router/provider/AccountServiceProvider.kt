/*
 * Forwards account actions (rate prompt, third-party SDK teardown, logout, token error, device
 * offline) to the IAccountService that the router resolves at "/account/service".
 */
package com.cb.router.provider

import android.content.Context
import routecore.BaseRepo
import com.cb.router.service.IAccountService

object AccountServiceProvider {
    /**
     * Resolved on the first account call; the cast throws if the route yields null or another
     * type.
     */
    private val accountService: IAccountService by lazy {
        BaseRepo.getInstance().build("/account/service").navigation() as IAccountService
    }

    fun showRateScoreApp(context: Context) {
        accountService.showRateScoreApp(context)
    }

    fun destroyThirdSdk(context: Context) {
        accountService.destroyThirdSdk(context)
    }

    fun logout(context: Context) {
        accountService.logout(context)
    }

    fun tokenError(context: Context) {
        accountService.tokenError(context)
    }

    fun deviceOffline(context: Context) {
        accountService.deviceOffline(context)
    }
}
