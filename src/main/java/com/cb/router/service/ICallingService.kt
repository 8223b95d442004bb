/*
 * Router contract for starting a call, handling an FCM push by remote id, and reporting whether a
 * call is active.
 */
package com.cb.router.service

import com.alibaba.android.arouter.facade.template.IProvider

interface ICallingService : IProvider {
    fun call(source: String, peerId: String?)

    fun fromFcmPush(remoteId: String)

    fun isCalling(): Boolean
}
