package com.cb.report

import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

/**
 * The three analytics services every event goes to. They are set when the app starts; a null one
 * drops its events.
 */
object EventReporter {
    @JvmField var thinkingAnalytics: ThinkingAnalyticsSDK? = null
    @JvmField var firebaseAnalytics: FirebaseAnalytics? = null
    @JvmField var appEventsLogger: AppEventsLogger? = null

    /** One event with its fields, to the product analytics (ThinkingData). */
    @JvmStatic
    fun report(name: String, params: Map<String, Any?>?) {
        thinkingAnalytics?.track(name, if (params == null) null else JSONObject(params))
    }

    /** The signed-in user's id, set on the analytics so later events are theirs. */
    @JvmStatic
    fun setUserId(id: String?) {
        if (!id.isNullOrEmpty()) thinkingAnalytics?.login(id)
    }
}
