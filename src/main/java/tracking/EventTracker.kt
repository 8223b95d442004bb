package tracking

import com.cb.report.EventReporter

/**
 * Sends one event, with its fields, to the analytics service.
 */
object EventTracker {
    @JvmStatic
    fun report(params: EventParams) {
        EventReporter.thinkingAnalytics?.track(params.values["event"]?.toString(), params.toJson())
    }

    /** An event without fields. */
    @JvmStatic
    fun logEvent(name: String) {
        EventReporter.thinkingAnalytics?.track(name, null)
    }
}
