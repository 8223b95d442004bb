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

    @JvmStatic
    fun track(params: EventParams) = report(params)

    /** A page was shown. */
    @JvmStatic
    fun trackPage(page: String) = report(EventParams().put("event", page))

    /** A coin-store entry was tapped. */
    @JvmStatic
    fun trackCoinClick() = report(EventParams().put("event", "coin_store_click"))
}
