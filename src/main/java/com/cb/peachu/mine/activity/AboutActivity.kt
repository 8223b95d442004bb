/*
 * Shows the about page with the app version and icon, logs a page view to three analytics clients
 * on every resume, and hides a debug toggle behind rapid logo taps. The companion's onLogoClick
 * forwards to changeDebug, which records tap times in hits and, on a fast enough series, flips the
 * debug_model flag in the user session's preference store together with the device referrer.
 */
package com.cb.peachu.mine.activity

import app.click.ClickDispatcher
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.cb.base.BaseActivity
import com.cb.peachu.mine.R
import com.cb.peachu.mine.databinding.ActivityAboutBinding
import com.cb.report.EventReporter
import com.library.common.structure.BaseNoUIPresenter
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import app.prefs.DevicePrefs
import app.prefs.UserSession
import storage.AppInfo
import storage.PreferenceStore
import toast.ToastHelper

class AboutActivity : BaseActivity<BaseNoUIPresenter, Any>() {
    /**
     * Times of the last five logo taps, oldest first; null before the first tap and again after
     * each toggle, so every toggle needs five fresh taps.
     */
    private var hits: LongArray? = null
    private lateinit var viewBinding: ActivityAboutBinding

    override fun getLayoutResId() = R.layout.activity_about
    override fun initViewBinding(view: View) {
        viewBinding = ActivityAboutBinding.bind(view)
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Fills the localized version template with the version name from AppInfo.
        viewBinding.tvVersion.text = String.format(getString(R.string.mine_version), AppInfo.versionName())
        viewBinding.ivLogo.setOnClickListener(ClickDispatcher(this, 9))
        val appIcon = AppInfo.getAppIcon(this)
        // Keeps the layout's default logo when no icon is returned.
        if (appIcon != null)
            viewBinding.ivLogo.setImageDrawable(appIcon)
    }

    // Five taps within two seconds toggle the debug model.
    fun changeDebug() {
        if (hits == null) hits = LongArray(5)
        // Shifts every timestamp one slot left, dropping the oldest, so the newest tap can go in
        // the last slot.
        System.arraycopy(hits!!, 1, hits!!, 0, hits!!.size - 1)
        hits!![hits!!.size - 1] = SystemClock.uptimeMillis()
        // Taps at 0, 400, 800, 1200 and 1600 ms pass, since 0 >= 1600 - 2000; the zero-filled
        // slots of a new array only pass if uptime is under two seconds.
        if (hits!![0] >= SystemClock.uptimeMillis() - 2000) {
            hits = null
            val preferenceStore = UserSession.getInstance().data as PreferenceStore
            // Turning the flag on marks the referrer Non-Organic; turning it off marks it Organic.
            when (!preferenceStore.getBoolean("debug_model", false)) {
                true -> {
                    DevicePrefs.instance.setUserReferrer("Non-Organic")
                    preferenceStore.putValue("debug_model", true)
                    ToastHelper.getInstance().show("Debug model enable")
                }
                false -> {
                    DevicePrefs.instance.setUserReferrer("Organic")
                    preferenceStore.putValue("debug_model", false)
                    ToastHelper.getInstance().show("Debug model cancel")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each client may be null, and a missing one is skipped without affecting the others.
        val thinkingAnalytics: ThinkingAnalyticsSDK? = EventReporter.thinkingAnalytics
        thinkingAnalytics?.track("about_us_page", null)
        val firebaseAnalytics: FirebaseAnalytics? = EventReporter.firebaseAnalytics
        firebaseAnalytics?.logEvent("about_us_page", null)
        val appEventsLogger: AppEventsLogger? = EventReporter.appEventsLogger
        appEventsLogger?.logEvent("about_us_page", null)
    }

    companion object {
        @JvmStatic
        fun onLogoClick(activity: AboutActivity, view: View?) = activity.changeDebug()
    }
}
