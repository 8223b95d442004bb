package com.shell.peachu

import android.app.Application
import android.content.Context
import app.crashreport.ErrorReportUploader
import app.crashreport.FensaTixManager
import appstate.ListenerRegistry
import base.AppContext
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.cb.report.EventReporter
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.FeatureManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import tracker.ActivityStack

/**
 * The application. The app context and the analytics services are set as soon as the base context
 * is attached, since androidx.startup runs the manifest's initializers before onCreate.
 */
class PeauchApp : Application() {
    /** True once the country-blocked notice has been shown; it shows once per run. */
    @JvmField var initialized: Boolean = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AppContext.context = this
        EventReporter.thinkingAnalytics = ThinkingAnalyticsSDK()
        EventReporter.firebaseAnalytics = FirebaseAnalytics()
        EventReporter.appEventsLogger = AppEventsLogger()
        instance = this
        registerActivityLifecycleCallbacks(ActivityStack.instance)
        registerActivityLifecycleCallbacks(ListenerRegistry.instance)
    }

    override fun onCreate() {
        super.onCreate()
        // The lists' SmartRefreshLayouts refresh (pulled or autoRefresh) only through a header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        // Crash reporting: the crash handler and the upload of stored reports.
        FeatureManager.a(FeatureManager.Feature.CrashReport, FensaTixManager)
        FeatureManager.a(FeatureManager.Feature.ErrorReport, ErrorReportUploader)
    }

    companion object {
        @JvmStatic
        lateinit var instance: PeauchApp
    }
}
