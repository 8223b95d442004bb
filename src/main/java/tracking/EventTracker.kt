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

    /** A page was shown. */
    @JvmStatic
    fun trackPage(page: String) = report(EventParams().put("event", page))

    /** A coin-store entry was tapped. */
    @JvmStatic
    fun trackCoinClick() = report(EventParams().put("event", "coin_store_click"))

    /** An event without fields. */
    @JvmStatic
    fun logEvent(name: String) {
        EventReporter.thinkingAnalytics?.track(name, null)
    }

    @JvmStatic
    fun track(params: EventParams) = report(params)

    /** A tab of the main screen was opened. */
    @JvmStatic
    fun trackTab(tab: String) = report(EventParams().put("event", "tab_click").put("tab", tab))

    /** A host's photos or videos were viewed from a page. */
    @JvmStatic
    fun trackView(page: String, anchorId: Int) =
        report(EventParams().put("event", "anchor_view").put("page", page).put("anchor_id", anchorId))

    /** The chat with a host was opened from a page. */
    @JvmStatic
    fun trackChatSource(source: String?) = report(EventParams().put("event", "chat_source").put("source", source))

    @JvmStatic
    fun trackChatClick(source: String?) = report(EventParams().put("event", "click_chat").put("source", source))

    @JvmStatic
    fun record(key: String, value: Any?) = report(EventParams().put("event", key).put("value", value))

    @JvmStatic
    fun recordValue(key: String, value: Int) = report(EventParams().put("event", key).put("value", value))

    /** A store popup led to a charge from this source. */
    @JvmStatic
    fun trackSource(source: String?) = report(EventParams().put("event", "pop_recharge_source").put("source", source))
}
