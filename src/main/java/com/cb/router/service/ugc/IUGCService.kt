package com.cb.router.service.ugc

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Report and block dialogs, and the album tip, offered to the other modules (route /ugc/service).
 */
interface IUGCService : IProvider {
    fun showReportDialog(context: Context, scenesType: Int, peerId: String)

    fun showBlockDialog(context: Context, peerId: String)

    fun showPreReportDia(context: Context, scenesType: Int, oppoSiteId: String)

    fun showAlbumTipDialog(context: Context, listener: AlbumTipBtnCallback)
}
