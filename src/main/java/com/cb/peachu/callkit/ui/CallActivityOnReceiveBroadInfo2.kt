/*
 * Accepts a broadcast index and its info, and does nothing with either.
 */
package com.cb.peachu.callkit.ui

import com.net.httpworker.entity.BroadcastInfo

internal object CallActivityOnReceiveBroadInfo2 : (Int, BroadcastInfo) -> Unit {
    override fun invoke(index: Int, info: BroadcastInfo) {
    }
}
