/*
 * Implements IProgramService by forwarding the program purchase and guide dialogs to a service
 * looked up at "/program/service". Every call uses a safe call on that nullable lookup.
 */
package com.cb.router.provider

import android.content.Context
import routecore.BaseRepo
import com.cb.router.service.program.IProgramService
import com.cb.router.service.program.ProgramBuyResultCallback
import com.net.httpworker.entity.ProgramList

object ProgramProvider : IProgramService {
    /**
     * Resolved lazily through "/program/service"; null while the program module is not in the
     * app, and the calls then do nothing.
     */
    private val service: IProgramService? by lazy {
        // The nullable cast stores a null navigation result instead of throwing; a result of
        // another type would still make the cast throw.
        BaseRepo.getInstance().build("/program/service").navigation() as IProgramService?
    }

    override fun init(context: Context?) {

    }

    override fun showProgramDialog(context: Context?, anchorId: String?, project: String?, isChatting: Boolean, callback: ProgramBuyResultCallback?) {
        service?.showProgramDialog(context, anchorId, project, isChatting, callback)
    }

    /**
     * Unlike showProgramDialog, this takes a program list supplied by the caller.
     */
    override fun showProgramDialogInCall(context: Context?, anchorId: String?, programList: List<ProgramList>, project: String?, isChatting: Boolean, callback: ProgramBuyResultCallback?) {
        service?.showProgramDialogInCall(context, anchorId, programList, project, isChatting, callback)
    }

    override fun showProgramGuideDialog(context: Context?, isChatting: Boolean) {
        service?.showProgramGuideDialog(context, isChatting)
    }
}
