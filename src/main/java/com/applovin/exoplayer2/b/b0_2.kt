package com.applovin.exoplayer2.b

import com.cb.peachu.callkit.CommonCallManager
import com.library.common.handler.ThreadPool

/** The pay task of a call: the top-up dialog for the server's code, on the main thread. */
class b0_2(private val code: String?, private val manager: CommonCallManager) : Runnable {
    override fun run() {
        val code = code ?: return
        ThreadPool.post(Runnable { manager.showTopUpCard(code) })
    }
}
