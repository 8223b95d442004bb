package com.cb.report

import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.net.httpworker.entity.UserData
import org.json.JSONObject

/**
 * The three analytics services every event goes to. They are set when the app starts; a null one
 * drops its events.
 */
object EventReporter {
    @JvmField var thinkingAnalytics: ThinkingAnalyticsSDK? = null
    @JvmField var firebaseAnalytics: FirebaseAnalytics? = null
    @JvmField var appEventsLogger: AppEventsLogger? = null

    /** Sends the reloaded user's id and balance as the "user_data" event. */
    @JvmStatic
    fun reportUserData(data: UserData) {
        val props = JSONObject().put("user_id", data.user?.id).put("diamonds", data.diamonds)
        thinkingAnalytics?.track("user_data", props)
    }
}
