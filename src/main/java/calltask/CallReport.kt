package calltask

import com.cb.peachu.callkit.CommonCallManager
import com.cb.report.EventReporter

/** One analytics event about the call the manager holds: its host, channel and source. */
internal fun reportCall(event: String) {
    val call = CommonCallManager.instance
    EventReporter.report(
        event, mapOf(
            "anchor_id" to call.getRemoteUid(),
            "channel" to call.getRoomId(),
            "source" to call.getCallSource()
        )
    )
}
