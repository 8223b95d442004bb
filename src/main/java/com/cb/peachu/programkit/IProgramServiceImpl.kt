package com.cb.peachu.programkit

import android.content.Context
import app.prefs.GuidePrefs
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.router.service.program.IProgramService
import com.cb.router.service.program.ProgramBuyResultCallback
import com.net.httpworker.entity.ProgramList

/**
 * Routed program (paid show) service: the program list dialog of a host, loaded here or handed in by
 * the call, and the one-time guide to it.
 */
@Route(path = "/program/service")
class IProgramServiceImpl : IProgramService {
    override fun init(context: Context?) {}

    override fun showProgramDialog(context: Context?, anchorId: String?, project: String?, isChatting: Boolean, callback: ProgramBuyResultCallback?) {
        context ?: return
        ProgramDialog(anchorId, null, project, isChatting, callback).showDialog(context, null)
    }

    override fun showProgramDialogInCall(context: Context?, anchorId: String?, programList: List<ProgramList>, project: String?, isChatting: Boolean, callback: ProgramBuyResultCallback?) {
        context ?: return
        ProgramDialog(anchorId, programList, project, isChatting, callback).showDialog(context, null)
    }

    /** Shown once per place (chat or call). */
    override fun showProgramGuideDialog(context: Context?, isChatting: Boolean) {
        context ?: return
        val guideId = if (isChatting) "program_chat" else "program_call"
        if (GuidePrefs.instance.isGuideShown(guideId)) return
        GuidePrefs.instance.markGuideShown(guideId)
        ProgramGuideDialog(isChatting).showDialog(context, null)
    }
}
