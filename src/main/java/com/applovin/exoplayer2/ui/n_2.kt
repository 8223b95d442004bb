package com.applovin.exoplayer2.ui

import android.view.View
import com.cb.peachu.callkit.ui.CallActivity

/** Kind 1: the call screen's "program available" banner goes away after its time. */
class n_2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) (target as CallActivity.CallingHolder).binding?.cslUnlockProLayout?.visibility = View.GONE
    }
}
