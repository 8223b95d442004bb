/*
 * Runs the splash screen: it logs launch events, picks the splash artwork, and then waits for the
 * presenter to call one of the SplashView callbacks that leave the screen. The presenter may route
 * straight to main or to login, or it may call toSetFavLanguage. That call sends the device
 * language back to the presenter, and its result arrives in favSetLanguageSuccess or
 * favSLanguageFailed. Every exit path ends in finish(), which is where loading_end is logged.
 */
package com.cb.peachu.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter as BaseRepo
import com.cb.base.BaseActivity
import com.cb.home.SplashPresenter
import com.cb.peachu.home.R
import com.cb.peachu.home.databinding.ActivitySplashBinding
import com.cb.report.EventReporter
import com.facebook.appevents.k_2
import com.facebook.appevents.l_2
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.LanguageBean
import java.util.Locale
import localization.LocaleHolder
import navigator.WebNavigator
import tracking.EventParams
import tracking.EventTracker
import contract.SplashView

class SplashActivity : BaseActivity<SplashPresenter, SplashView>(), SplashView {
    private lateinit var viewBinding: ActivitySplashBinding

    override fun createPresenter(): SplashPresenter? {
        return initPresenter(SplashPresenter::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.activity_splash

    override fun initViewBinding(view: View) {
        viewBinding = ActivitySplashBinding.bind(view)
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .init()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    public override fun initData() {}

    public override fun initView(savedInstanceState: Bundle?) {
        val params = EventParams()
        params.put("event", "app_launch")
        // The timestamp is in whole seconds, so 1700000000123 ms is sent as 1700000000.
        params.put("time", System.currentTimeMillis() / 1000)
        EventTracker.report(params)
        // Both loading_page and loading_start go to all three reporters; each safe call skips a
        // reporter that is null.
        EventReporter.thinkingAnalytics?.track("loading_page", null)
        EventReporter.firebaseAnalytics?.logEvent("loading_page", null)
        EventReporter.appEventsLogger?.logEvent("loading_page", null)
        EventReporter.thinkingAnalytics?.track("loading_start", null)
        EventReporter.firebaseAnalytics?.logEvent("loading_start", null)
        EventReporter.appEventsLogger?.logEvent("loading_start", null)
        // Splash artwork depends on the app variant
        val flavor = k_2.x
        // Only value 38 also replaces the app-name image; any value other than 38 or 39 falls back
        // to the default artwork.
        if (flavor == 38) {
            viewBinding.ivSplash.setImageResource(R.drawable.img_login_pro)
            viewBinding.ivAppName.setImageResource(R.drawable.img_login_peachu_pro)
        } else if (flavor == 39) {
            viewBinding.ivSplash.setImageResource(R.drawable.img_login_lite)
        } else {
            viewBinding.ivSplash.setImageResource(R.drawable.img_login)
        }
    }

    override fun toMain() {
        // Clearing the task leaves nothing behind the main screen, so back from there cannot
        // return to the splash.
        BaseRepo.getInstance().build("/home/main/activity")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withTransition(com.cb.router.R.anim.image_fade_in, 0)
            .navigation()
        finish()
    }

    override fun toRegister() {
        WebNavigator.navigate("/login/activity")
        finish()
    }

    override fun toSetFavLanguage(favLanguageBeans: List<FavLanguage.FavLanguageBean>?) {
        val locale = LocaleHolder.currentLocale
        if (presenter != null) {
            // The language sent is the current locale's language code; the favLanguageBeans
            // argument is not read.
            presenter!!.setFavLanguage(locale.language)
        }
    }

    override public fun finish() {
        super.finish()
        // Logged after super.finish(), so loading_end follows every route away from the splash.
        EventReporter.thinkingAnalytics?.track("loading_end", null)
        EventReporter.firebaseAnalytics?.logEvent("loading_end", null)
        EventReporter.appEventsLogger?.logEvent("loading_end", null)
    }

    private fun switchLanguage(): Boolean {
        val locale = LocaleHolder.currentLocale
        val locales = LanguageBean.createList()
        // A locale whose language already matches l_2.v() ends the search with false, and the
        // caller then navigates itself.
        if (locale.language.equals(l_2.v().language, ignoreCase = true)) {
            return false
        }
        for (bean in locales) {
            if (bean.language.equals(locale.language, ignoreCase = true)) {
                if (l_2.y(this, Locale(bean.language, bean.country))) {
                    goMainActivity()
                }
                // Returns true once a supported language matches, whatever l_2.y returns, so
                // favSetLanguageSuccess skips its own navigation.
                return true
            }
        }
        return false
    }

    override fun favSLanguageFailed() {
        goMainActivity()
    }

    override fun favSetLanguageSuccess() {
        if (!switchLanguage()) {
            goMainActivity()
        }
    }

    /**
     * Back presses are swallowed, so the splash can only be left through a navigation callback.
     */
    override fun onBackPressed() {}
    /**
     * Performs the same navigation as toMain, for the language callbacks.
     */
    private fun goMainActivity() {
        BaseRepo.getInstance().build("/home/main/activity")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withTransition(com.cb.router.R.anim.image_fade_in, 0)
            .navigation()
        finish()
    }
}
