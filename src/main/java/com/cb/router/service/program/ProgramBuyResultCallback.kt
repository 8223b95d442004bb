package com.cb.router.service.program

import com.net.httpworker.entity.ProgramList

/** The result of buying a program for a host. */
interface ProgramBuyResultCallback {
    fun onBuySuccess(anchorId: String, programList: ProgramList)
    fun onBuyFailure(errorMsg: String?)
}
