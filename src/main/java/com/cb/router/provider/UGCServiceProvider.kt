/*
 * Forwards block, report, pre-report and album-tip dialog requests to an IUGCService fetched once
 * from the router under "/ugc/service". Each method passes its arguments through unchanged, and
 * the object holds no state of its own.
 */
package com.cb.router.provider

import android.content.Context

import routecore.BaseRepo

import com.cb.router.service.ugc.AlbumTipBtnCallback
import com.cb.router.service.ugc.IUGCService

object UGCServiceProvider : IUGCService {
    /**
     * Looked up on the object's first access; the cast throws if the route does not yield an
     * IUGCService.
     */
    private val ugcRouteService = BaseRepo.getInstance().build("/ugc/service").navigation() as IUGCService

    override fun init(context: Context?) {
    }

    override fun showBlockDialog(context: Context, peerId: String) {
        ugcRouteService.showBlockDialog(context, peerId)
    }

    override fun showReportDialog(context: Context, scenesType: Int, peerId: String) {
        ugcRouteService.showReportDialog(context, scenesType, peerId)
    }

    override fun showPreReportDia(context: Context, scenesType: Int, oppoSiteId: String) {
        ugcRouteService.showPreReportDia(context, scenesType, oppoSiteId)
    }

    override fun showAlbumTipDialog(context: Context, listener: AlbumTipBtnCallback) {
        ugcRouteService.showAlbumTipDialog(context, listener)
    }


}
