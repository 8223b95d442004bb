/*
 * Shows the settings screen: initView sets the title and shows the stored message-top-up state,
 * and initData wires each row's clicks and hides rows by login type and user role. The
 * message-top-up flag is kept in StatusManager prefs under "message_top_up". It can be changed
 * from either the switch or an image toggle; both paths write the flag and then call
 * setSwitchStateUI, which pushes the value back to the switch, image and label. Each resume
 * refreshes the favorite-language label and logs a page view, and the companion forwards static
 * calls to private row actions.
 */
package com.cb.peachu.mine.activity

import app.callkit.handlers.ClickRouter
import app.listeners.ClickRouterC
import app.listeners.ClickRouterB
import app.click.ClickDispatcher
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View

import config.UrlConfig

import com.cb.base.BaseActivity
import com.cb.peachu.mine.R
import com.cb.peachu.mine.databinding.ActivitySettingBinding
import com.cb.peachu.mine.dialog.AccountCancelDialog
import com.cb.peachu.mine.dialog.RateAppDialog
import com.cb.report.EventReporter
import com.cb.router.provider.AccountServiceProvider
import com.library.common.structure.BaseNoUIPresenter
import com.library.common.user.StatusManager

import com.alibaba.android.arouter.launcher.ARouter as RouterUtils

import navigator.WebNavigator as Navigator

import app.prefs.DevicePrefs
import app.prefs.UserSession

import storage.AppInfo
import storage.PreferenceStore

import viewmodel.ChatCardViewModel

import java.util.Locale

class SettingActivity : BaseActivity<BaseNoUIPresenter, ChatCardViewModel>() {

    /**
     * lateinit, so any access before initViewBinding throws UninitializedPropertyAccessException;
     * initView, initData and onResume all need it set first.
     */
    private lateinit var viewBindin: ActivitySettingBinding
    private var rateAppDialog: RateAppDialog? = null

    override fun getLayoutResId() = R.layout.activity_setting

    override fun initViewBinding(view: View?) {
        // A null view makes the !! throw here.
        viewBindin = view?.let { ActivitySettingBinding.bind(it) }!!
    }

    override fun initData() {
        viewBindin.rlPrivacyPolicy.setOnClickListener(ClickDispatcher(this, 10))
        viewBindin.rlTermsService.setOnClickListener(ClickRouter(this, 10))
        viewBindin.rlOptions.setOnClickListener(ClickRouterC(this, 7))
        viewBindin.rlLanguage.setOnClickListener { openLanguageSettings(it) }
        viewBindin.rlRateApp.setOnClickListener(ClickRouterB(this, 10))
        viewBindin.logout.setOnClickListener { logoutAccount(it) }
        viewBindin.rlAccountCancel.setOnClickListener { openAccountCancel(it) }
        viewBindin.rlBlacklist.setOnClickListener { openBlacklist(it) }
        viewBindin.rlFavLanguage.setOnClickListener { openFavLanguage(it) }
        // The isPressed check limits writes to user touches; setSwitchStateUI also sets isChecked,
        // which fires this listener when the value changes, and without the check that would write
        // the flag again.
        viewBindin.topSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if(buttonView.isPressed){
                StatusManager.instance.prefs.put("message_top_up", isChecked)
                setSwitchStateUI()
            }
        }
        viewBindin.ivTopSwitch.setOnClickListener { toggleMessageSwitch(it) }

        // Reads login_type (default 0) from the session data, which must be a PreferenceStore or
        // the cast throws; the account-cancel row is shown only for type 5.
        val loginType =  (UserSession.getInstance().data as PreferenceStore).getInt("login_type", 0)
        viewBindin.rlAccountCancel.visibility = if(loginType == 5) View.VISIBLE else View.GONE

        // Role 4 hides both the rate-app row and the logout row.
        viewBindin.rlRateApp.visibility = if (UserSession.getInstance().getUserRole() == 4) View.GONE else View.VISIBLE
        viewBindin.logout.visibility = if (UserSession.getInstance().getUserRole() == 4) View.GONE else View.VISIBLE
    }

    override fun initView(bundle: Bundle?) {
        toolBarTitle.setText(R.string.settings)
        toolBarTitle.typeface = Typeface.DEFAULT_BOLD
        // Reads the binding, so initViewBinding must have run before initView.
        setSwitchStateUI()
    }

    private fun openPrivacyPolicy(v:View) {
        Navigator.openWeb(UrlConfig.getPrivacyPolicyUrl())
    }

    private fun openTerms(v:View) {
        Navigator.openWeb(UrlConfig.getTermsOfServiceUrl())
    }

    private fun openLanguageSettings(v:View) {
        Navigator.navigate("/langu/set/activity")
    }

    private fun openRateApp(v: View) {
        showRateAppDialog()
    }

    private fun logoutAccount(v: View) = AccountServiceProvider.logout(this)


    private fun openAccountCancel(v: View) = showAccountCancelDialog()

    private fun openBlacklist(v: View) = Navigator.navigate("/black/list/activity")


    /**
     * Opens the favorite-language route in mode 2 with no preselected list.
     */
    private fun openFavLanguage(v: View) {
         RouterUtils.getInstance().build("/langu/fav/activity")
            .withInt("type", 2)
            .withParcelableArrayList("data", null)
            .navigation()

    }
    /**
     * Flips the image's selected state and stores the new value; if it was selected, false is
     * saved and the label changes to close.
     */
    private fun toggleMessageSwitch(v:View) {
        v.isSelected = !v.isSelected
        StatusManager.instance.prefs.put("message_top_up", v.isSelected)
        setSwitchStateUI()
    }

    private fun openReferralPage(v:View) {
        // The referrer and user name are URL-encoded; the user id and version name are inserted as
        // they are.
        val ref = "https://s.showcrm.com/YOUR_FORM_ID?utm_source=${Uri.encode("${DevicePrefs.instance.userReferrer}")}&utm_content=${
            Uri.encode("${UserSession.getInstance().userName}")
        }&utm_medium=${
            UserSession.getInstance().userId
        }&utm_campaign=${AppInfo.versionName()}"
        Navigator.openWeb(ref)
    }

    /**
     * A missing flag reads as true, so a fresh install shows the switch on; all three views are
     * set from the one stored value.
     */
    private fun setSwitchStateUI() {
        val state = StatusManager.instance.prefs.get("message_top_up", true)
        val stateStr = if(state) R.string.open else R.string.close
        viewBindin.switchStatusTv.setText(stateStr)
        viewBindin.topSwitch.isChecked = state
        viewBindin.ivTopSwitch.isSelected = state
    }

    private fun showAccountCancelDialog() {
        AccountCancelDialog().showDialog(this,null)
    }

    /**
     * The dialog is created once and reused on later taps.
     */
    private fun showRateAppDialog() {
        if (rateAppDialog == null) {
            rateAppDialog = RateAppDialog()
        }
        rateAppDialog!!.showDialog(this,null)
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume so a language picked on another screen shows on return; the
        // name is given in that language itself, so "fr" shows as "français".
        val languageCode = DevicePrefs.instance.getFavLanguage()
        val targetLocale = Locale(languageCode)
        val languageName = targetLocale.getDisplayLanguage(targetLocale)
        viewBindin.favLanguageTv.text = languageName

        kotlin.run {
            val eventName = "setting_page"
            EventReporter.thinkingAnalytics?.track(eventName, null)
            EventReporter.firebaseAnalytics?.logEvent(eventName, null)
            EventReporter.appEventsLogger?.logEvent(eventName, null)
        }
    }


    /**
     * Each entry point forwards to the matching private action with view!!, so a null view throws.
     */
    companion object {
        /** The terms of service row. */
        @JvmStatic
        fun onSettingItemClick(activity: SettingActivity, view: View?) = activity.openTerms(view!!)
        /** The privacy policy row. */
        @JvmStatic
        fun onSettingClick(activity: SettingActivity, view: View?) = activity.openPrivacyPolicy(view!!)

        /** The rate-the-app row. */
        @JvmStatic
        fun onItemClick(activity: SettingActivity, view: View?) = activity.openRateApp(view!!)

        /** The referral (options) row. */
        @JvmStatic
        fun onOptionClick(activity: SettingActivity, view: View?) = activity.openReferralPage(view!!)
    }
}
