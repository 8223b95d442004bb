package com.cb.report

import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The three analytics services every event goes to. They are set when the app starts; a null one
 * drops its events.
 */
object EventReporter {
    @JvmField var thinkingAnalytics: ThinkingAnalyticsSDK? = null
    @JvmField var firebaseAnalytics: FirebaseAnalytics? = null
    @JvmField var appEventsLogger: AppEventsLogger? = null

    /** The Facebook logger under its other name. */
    val facebookLogger: AppEventsLogger? get() = appEventsLogger

    /** One event with its fields, to the event-data service. */
    @JvmStatic
    fun report(name: String, params: Map<String, Any?>) {
        thinkingAnalytics?.track(name, org.json.JSONObject(params))
    }
}
