/*
 * Broadcast result callback that ignores both the code and the info.
 */
package com.cb.peachu.imkit.ui

import com.net.httpworker.entity.BroadcastInfo

internal object NoOpBroadcastCallback : (Int, BroadcastInfo) -> Unit {
    override fun invoke(code: Int, info: BroadcastInfo) { }
}
