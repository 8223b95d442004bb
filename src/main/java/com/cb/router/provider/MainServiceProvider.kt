/*
 * Wraps the IMainInitService lazily resolved at "/main/service", forwarding context setup, the
 * top-activity check, the anchor recommendation dialog, lifecycle-event observers and tab
 * switches.
 */
package com.cb.router.provider

import android.content.Context
import androidx.lifecycle.Observer
import routecore.BaseRepo
import com.cb.router.service.IMainInitService
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.LifeEvent

object MainServiceProvider {
    private val mainInitService: IMainInitService by lazy {
        BaseRepo.getInstance().build("/main/service").navigation() as IMainInitService
    }

    /**
     * The first call to any method here triggers the route lookup; this one hands the context to
     * the service's init.
     */
    fun initContext(context: Context) {
        mainInitService.init(context)
    }

    fun isTopAnchorHomeActivity(): Boolean {
        return mainInitService.isTopAnchorHomeActivity()
    }

    /**
     * Passes the same arguments through to showRecommondAnchor.
     */
    fun showRecommondDia(context: Context?, source: String, anchorList: MutableList<AnchorBean>?, anchorCount: String) {
        mainInitService.showRecommondAnchor(context, source, anchorList, anchorCount)
    }

    fun onInit(observer: Observer<LifeEvent>) {
        mainInitService.onInit(observer)
    }

    fun switchTab(index: Int) {
        mainInitService.switchTab(index)
    }
}
