package com.cb.report

import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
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

    @JvmStatic
    fun reportEvent(event: String, params: Map<String, Any?>?) = report(event, params)
}
