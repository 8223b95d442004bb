package com.cb.router.service.ugc

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The UGC module's dialogs (block, report, album tip), reached through the "/ugc/service" route.
 */
interface IUGCService : IProvider {
    fun showBlockDialog(context: Context, peerId: String)
    fun showReportDialog(context: Context, scenesType: Int, peerId: String)
    fun showPreReportDia(context: Context, scenesType: Int, oppoSiteId: String)
    fun showAlbumTipDialog(context: Context, listener: AlbumTipBtnCallback)
}
