package com.cb.report

import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.net.httpworker.entity.UserData
import android.os.Bundle
import org.json.JSONObject

/**
 * The three analytics services every event goes to. They are set when the app starts; a null one
 * drops its events.
 */
object EventReporter {
    @JvmField var thinkingAnalytics: ThinkingAnalyticsSDK? = null
    @JvmField var firebaseAnalytics: FirebaseAnalytics? = null
    @JvmField var appEventsLogger: AppEventsLogger? = null

    /** Sends the reloaded user's id and name as the "user_data" event. */
    @JvmStatic
    fun reportUserData(data: UserData) {
        report("user_data", mapOf("user_id" to data.user?.id, "nickname" to data.user?.nickname))
    }

    /** One event with its parameters to the three services. */
    @JvmStatic
    fun report(event: String, params: Map<String, Any?>?) {
        val bundle = Bundle()
        val json = JSONObject()
        params?.forEach { (k, v) ->
            bundle.putString(k, v?.toString())
            json.put(k, v?.toString())
        }
        thinkingAnalytics?.track(event, json)
        firebaseAnalytics?.logEvent(event, bundle)
        appEventsLogger?.logEvent(event, bundle)
    }

    /** The user opened the chat with the official account; the leaving event carries the stay. */
    @JvmStatic
    fun onOfficialPageEnter() = report("enter_officia_msg_page", null)

    @JvmStatic
    fun reportEvent(event: String, params: Map<String, Any?>?) = report(event, params)

    @JvmStatic
    fun logEvent(event: String, params: Map<String, Any?>?) = report(event, params)

    @JvmStatic
    fun track(event: String, params: Map<String, Any?>?) = report(event, params)

    @JvmStatic
    fun reportWithParams(event: String, params: Map<String, Any?>?) = report(event, params)

    val thinkingSdk get() = thinkingAnalytics
    val facebookLogger get() = appEventsLogger

    /** The list items whose views are fully on screen in the given list. */
    @JvmStatic
    fun <T> anchorsInView(list: androidx.recyclerview.widget.RecyclerView, items: List<T>): List<T>? {
        val lm = list.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return null
        val first = lm.findFirstCompletelyVisibleItemPosition()
        val last = lm.findLastCompletelyVisibleItemPosition()
        if (first < 0 || last < first) return emptyList()
        return items.subList(first, minOf(last + 1, items.size))
    }

    /** The signed-in user's id, set on the analytics so later events are theirs. */
    @JvmStatic
    fun setUserId(id: String?) {
        if (!id.isNullOrEmpty()) thinkingAnalytics?.login(id)
    }
}
