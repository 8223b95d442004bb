/*
 * Router-exposed contract for logout, third-party SDK teardown, handling token errors and
 * device-offline events, and a rate-app prompt.
 */
package com.cb.router.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IAccountService : IProvider {
    /**
     * 退出登录
     */
    fun logout(context: Context)
    fun destroyThirdSdk(context: Context)
    fun tokenError(context: Context)
    fun deviceOffline(context: Context)

    fun showRateScoreApp(context: Context)
}
