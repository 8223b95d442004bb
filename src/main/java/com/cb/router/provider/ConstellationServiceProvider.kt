/*
 * Implements IConstellationService by forwarding unread counts, matching state and the closing of
 * the match-success page to the service lazily resolved at "/match/service".
 */
package com.cb.router.provider

import android.content.Context
import routecore.BaseRepo
import com.cb.router.service.IConstellationService

object ConstellationServiceProvider : IConstellationService {
    private val service: IConstellationService by lazy {
        BaseRepo.getInstance().build("/match/service").navigation() as IConstellationService
    }

    /**
     * Empty; the resolved service's own init is not called from here.
     */
    override fun init(context: Context?) {

    }

    override fun setUnread(count: String) {
       service.setUnread(count)
    }

    override fun currentMatching(): Boolean {
        return service.currentMatching()
    }

    override fun closeMatchSuccessPage() {
        service.closeMatchSuccessPage()
    }
}
