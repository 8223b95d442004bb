/*
 * Declares the three ways other modules open program dialogs. A purchase's outcome comes back
 * through the optional ProgramBuyResultCallback.
 */
package com.cb.router.service.program

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.ProgramList

/** The program (paid show) module, found by the router at "/program/service". */
interface IProgramService : IProvider {
    fun showProgramDialog(context: Context?, anchorId: String?, project: String?, isChatting: Boolean, callback: ProgramBuyResultCallback?)
    /**
     * Unlike showProgramDialog, the caller hands over the program list itself.
     */
    fun showProgramDialogInCall(context: Context?, anchorId: String?, programList: List<ProgramList>, project: String?, isChatting: Boolean, callback: ProgramBuyResultCallback?)
    fun showProgramGuideDialog(context: Context?, isChatting: Boolean)
}
