package stay

import com.cb.report.EventReporter
import org.json.JSONObject

/**
 * Reports how many minutes the user has stayed in the app so far.
 */
object StayReporter {
    @JvmStatic
    fun report(minutes: Int) {
        EventReporter.thinkingAnalytics?.track("stay_time", JSONObject().put("minutes", minutes))
    }
}
