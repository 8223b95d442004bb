/*
 * Implements ICallingService by handing each call query and call request to the service lazily
 * resolved at "/call/service".
 */
package com.cb.router.provider

import android.content.Context
import routecore.BaseRepo
import com.cb.router.service.ICallingService

object CallingServiceProvider : ICallingService {
    private val service: ICallingService by lazy {
        BaseRepo.getInstance().build("/call/service").navigation() as ICallingService
    }

    /**
     * Empty; this does not forward to the resolved service.
     */
    override fun init(context: Context?) {

    }

    override fun isCalling(): Boolean {
        return service.isCalling()
    }

    override fun call(source: String, peerId: String?) {
        service.call(source, peerId)
    }

    override fun fromFcmPush(remoteId: String) {
        service.fromFcmPush(remoteId)
    }
}
