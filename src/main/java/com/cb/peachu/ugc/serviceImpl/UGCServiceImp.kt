/*
 * Exposes the report, block and album-tip dialogs through IUGCService, registered with ARouter
 * under /ugc/service so other modules can look it up by that path. Each call creates a new dialog
 * and shows it at once; the class keeps no state and init does nothing.
 */
package com.cb.peachu.ugc.serviceImpl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.peachu.ugc.BlockTipDialog
import com.cb.peachu.ugc.OpenAlbumTipDialog
import com.cb.peachu.ugc.PreReportDialog
import com.cb.peachu.ugc.ReportDialog
import com.cb.router.service.ugc.AlbumTipBtnCallback
import com.cb.router.service.ugc.IUGCService

/**
 * 举报与拉黑的服务
 */
@Route(path = "/ugc/service")
class UGCServiceImp: IUGCService {

    override fun init(context: Context?) {

    }

    override fun showReportDialog(context: Context, reportType: Int, peerId: String) {
        val dialog = ReportDialog()
        dialog.showReportDialog(context, reportType, peerId)
    }

    override fun showBlockDialog(context: Context, peerId: String) {
        val dialog = BlockTipDialog()
        dialog.showBlockDialog(context, peerId)
    }

    override fun showPreReportDia(context: Context, reportType: Int, oppoSiteId: String) {
        val dialog = PreReportDialog()
        dialog.showDialog(context, reportType, oppoSiteId)
    }

    override fun showAlbumTipDialog(context: Context, listener: AlbumTipBtnCallback) {
        val dialog = OpenAlbumTipDialog()
        // The callback's onConfirm is passed as a method reference, so it runs when the dialog's
        // confirm listener fires.
        dialog.setConfirmListener(listener::onConfirm)
        dialog.showDialog(context, null)
    }

}
