/*
 * Drives the login screen, offering password, Google, Facebook and visitor sign-in, and sends a
 * successful login on to the favourite-language screen. User taps start a presenter call, or for
 * visitor login a token pushed into the presenter's access-token LiveData; results come back
 * through LiveData observers registered in createObserver. The loginType field is set by each tap
 * and read later, when activity results arrive, when a social login is requested and when
 * navigating. LoadingDialog2 is shown before a login request and dismissed on success, on error or
 * when navigating. Companion functions expose private steps as static entry points that take the
 * activity instance.
 */
package com.cb.peachu.login

import app.callkit.handlers.ClickRouter
import com.applovin.exoplayer2.b.ActionRunnable
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.Observer
import app.events.DispatchObserver
import app.events.MultiTypeObserver
import app.livedata.UserObserver
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.BaseActivity
import com.cb.login.LoginPresenter
import com.cb.peachu.login.databinding.ActivityLoginBinding
import com.cb.peachu.login.dialog.PasswordLoginDialog
import com.cb.report.EventReporter
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.k_2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.firebase.analytics.FirebaseAnalytics
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.FavAccessToken
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel
import base.AppContext
import config.UrlConfig
import routecore.BaseRepo
import h9.CallbackHandler
import executor.ExecutorHelper
import navigator.WebNavigator
import social.FacebookLoginHelper
import social.GoogleLoginHelper
import viewmodel.ChatCardViewModel
import app.prefs.UserSession
import pub.devrel.easypermissions.EasyPermissions
import tracking.EventTracker
import storage.AppInfo
import location.LocationHelper
import storage.PreferenceStore
import toast.ToastHelper
import loading.LoadingDialog2
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

/**
 * 登录
 */
@Route(path = "/login/activity")
class LoginActivity : BaseActivity<LoginPresenter, ChatCardViewModel?>(), Handler.Callback {

    /**
     * Set in initViewBinding; every later access uses safe calls, so a missing binding skips the
     * UI update instead of throwing.
     */
    private var viewBinding: ActivityLoginBinding? = null
    /**
     * Created in initView with this activity as its callback and cleared in onDestroy.
     */
    private var handler: CallbackHandler? = null
    /**
     * Created lazily on the first tap of the password-login text and reused on later taps.
     */
    private var passwordLoginDialog: PasswordLoginDialog? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_login
    }

    /**
     * No message is reported as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    override fun initViewBinding(root: View) {
        viewBinding = ActivityLoginBinding.bind(root)
    }

    override fun initData() {
        createObserver()
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .init()
    }

    /**
     * Every observer is bound to this activity's lifecycle. A null error message falls back to the
     * generic network-error string.
     */
    private fun createObserver() {
        presenter?.let {
            it.fbAccessTokenLiveData.observe(this) { onAccessTokenReceived(it) }
            it.fbAccessTokenErrorMsg.observe(this) { ToastHelper.getInstance().show("" + it) }
            it.loginLiveData.observe(this, getObserver())
            it.loginErrorCodeLiveData.observe(this, DispatchObserver(this, 4))
            it.loginErrorMsgLiveData.observe(this) {
                LoadingDialog2.dismiss()
                if (it == null) {
                    ToastHelper.getInstance().showRes(R.string.net_error)
                } else {
                    ToastHelper.getInstance().show(it)
                }
            }
            // Like the other observers, this one is bound to the lifecycle. Navigation to the
            // language screen therefore happens only while this activity is started.
            it.favLanguageLiveData.observe(this) { onFavAccessToken(it) }
            it.accessTokenLiveData.observe(this, MultiTypeObserver(this, 1))
        }
    }

    override fun createPresenter(): LoginPresenter? {
        return initPresenter(LoginPresenter::class.java)
    }

    /**
     * Runs the privacy text setup and the location permission check, logs the page-show event,
     * then adapts the buttons. The visitor button is hidden when the session already holds a
     * token.
     */
    override fun initView(savedInstanceState: Bundle?) {
        handler = CallbackHandler(this)
        initPrivacyAndTerms()
        checkLocationPermission()
        EventTracker.logEvent("login_page_show")
        if (UserSession.getInstance().hasToken()) {
            viewBinding?.ivVisitorLogin?.visibility = View.GONE
        } else {
            viewBinding?.ivVisitorLogin?.visibility = View.VISIBLE
        }
        // When k_2.x is 38 or 39, different logo images are used and the Google and Facebook
        // buttons are hidden; any other value keeps both buttons with the default images.
        when (k_2.x) {
            38 -> {
                viewBinding?.ivLoginLogo?.setImageResource(R.drawable.img_login_pro)
                viewBinding?.ivLogin?.setImageResource(R.drawable.img_login_peachu_pro)
                viewBinding?.ivGoogleLogin?.visibility = View.GONE
                viewBinding?.ivFbLogin?.visibility = View.GONE
            }
            39 -> {
                viewBinding?.ivLoginLogo?.setImageResource(R.drawable.img_login_lite)
                viewBinding?.ivLogin?.setImageResource(R.drawable.img_login_peachu)
                viewBinding?.ivGoogleLogin?.visibility = View.GONE
                viewBinding?.ivFbLogin?.visibility = View.GONE
            }
            else -> {
                viewBinding?.ivLoginLogo?.setImageResource(R.drawable.img_login)
                viewBinding?.ivLogin?.setImageResource(R.drawable.img_login_peachu)
            }
        }
        viewBinding?.ivVisitorLogin?.setOnClickListener(ClickRouter(this, 8))
        // Only onLoginPassword is acted on; the register, forgot-password, logout and dismiss
        // callbacks do nothing.
        viewBinding?.tvPasswordLogin?.setOnClickListener {
            if (passwordLoginDialog == null) {
                passwordLoginDialog = PasswordLoginDialog().apply {
                    setOnLoginClickListener(object : PasswordLoginDialog.OnLoginClickListener {
                        override fun onLoginPassword(userName: String, password: String) {
                            doPasswordLogin(userName, password)
                        }

                        override fun onLoginRegisterClick() {
                        }

                        override fun onLoginForgetPwdClick() {
                        }

                        override fun onLogoutClick() {
                        }

                        override fun onDialogDismiss() {
                        }
                    })
                }
            }
            passwordLoginDialog?.showDialog(this@LoginActivity, null)
        }
        // loginType must be set before the presenter call, because onActivityResult uses it to
        // route the returned result.
        viewBinding?.ivGoogleLogin?.setOnClickListener {
            loginType = 1
            presenter?.googleLogin(this@LoginActivity)
            EventReporter.report("click_login", object : HashMap<String, Any>() {
                init {
                    put("login_type", "gp_login")
                }
            })
        }
        viewBinding?.ivFbLogin?.setOnClickListener {
            loginType = 2
            presenter?.facebookLogin(this@LoginActivity)
            EventReporter.report("click_login", object : HashMap<String, Any>() {
                init {
                    put("login_type", " fb_login")
                }
            })
        }
    }

    /**
     * doPasswordLogin
     */
    fun doPasswordLogin(userName: String, password: String) {
        // The loading dialog shown here is dismissed by onUserDataReceived, the error-message
        // observer or onLoginCodeError.
        LoadingDialog2.show(this)
        presenter?.pwdLogin(userName, password)
        EventReporter.report("click_login", object : HashMap<String, Any>() {
            init {
                put("login_type", "account_login")
            }
        })
    }

    /**
     * 检查位置权限
     */
    private fun checkLocationPermission() {
        // Request code 1000 must match the check in onPermissionsGranted, or a grant would not
        // start the location request.
        if (EasyPermissions.hasPermissions(this@LoginActivity, *permissions)) {
            LocationHelper.getInstance().requestLocation()
        } else {
            EasyPermissions.requestPermissions(this@LoginActivity, getString(R.string.login_location_rationale), 1000, *permissions)
        }
    }

    /**
     * initPrivacyAndTerms
     */
    private fun initPrivacyAndTerms() {

        val privacyRule = getString(R.string.privacy_policy)
        val termsAgreement = getString(R.string.terms_service)
        // The format receives terms first and privacy second. Each span range comes from indexOf
        // on the formatted text. For "Agree to Terms and Privacy", terms covers 9 to 14 and
        // privacy covers 19 to 26. Both strings must appear in the result; otherwise indexOf gives
        // -1 and setSpan rejects the range.
        val content = String.format(getString(R.string.sign_notice),
            termsAgreement,
            privacyRule)
        val spannableString = SpannableString(content)

        val userRuleStart = content.indexOf(privacyRule)
        val termsStart = content.indexOf(termsAgreement)
        val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebNavigator.openUrl(UrlConfig.getPrivacyPolicyUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Colours the link and removes the default underline.
                ds.color = resources.getColor(R.color.color_7C31FD)
                ds.isUnderlineText = false
            }
        }
        spannableString.setSpan(privacyClickableSpan,
            userRuleStart,
            userRuleStart + privacyRule.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val termsClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebNavigator.openUrl(UrlConfig.getTermsOfServiceUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_7C31FD)
                ds.isUnderlineText = false
            }
        }
        spannableString.setSpan(termsClickableSpan,
            termsStart,
            termsStart + termsAgreement.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        viewBinding?.tvPolicy?.text = spannableString
        // LinkMovementMethod is needed for the ClickableSpans to receive taps; a highlight colour
        // of 0 stops a coloured block from showing when a link is pressed.
        viewBinding?.tvPolicy?.movementMethod = LinkMovementMethod.getInstance()
        viewBinding?.tvPolicy?.highlightColor = 0
    }

    /**
     * doThirdLogin
     * @param token String
     */
    private fun doThirdLogin(token: String) {
        LoadingDialog2.show(this)
        // Hands the token to the presenter through its LiveData. setValue must run on the main
        // thread, and the !! throws if no presenter exists.
        presenter!!.accessTokenLiveData.setValue(token)
    }


    /**
     * Visitor login sets 3. The value is read by onActivityResult, onSocialLoginRequested and
     * onFavAccessToken.
     */
    private var loginType = 1 //1 gmail 2 facebook

    /**
     * 获取Token回调
     */
    private fun onAccessTokenReceived(token: String?) {
        // Both null and empty tokens count as a cancelled login.
        if (!TextUtils.isEmpty(token)) {
            doThirdLogin(token!!)
        } else {
            ToastHelper.getInstance().showRes(R.string.login_cancel)
        }
    }

    private var permissions: Array<String> = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Reached through EasyPermissions, which onRequestPermissionsResult forwards to.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        super.onPermissionsGranted(requestCode, perms)
        if (1000 == requestCode) {
            LocationHelper.getInstance().requestLocation()
        }
    }

    private var userModel: UserModel? = UserModel()

    /**
     * onSocialLoginRequested
     * @param socialToken String
     */
    private fun onSocialLoginRequested(socialToken: String) {
        // Passes the current loginType so the presenter knows which provider issued the token.
        presenter?.socialLogin(this, socialToken, loginType)
    }

    /**
     * getObserver
     * @return Observer<in UserData>
     */
    private fun getObserver(): Observer<in UserData> {
        return UserObserver(this, 0)
    }

    /**
     * onUserDataReceived
     * @param data UserData
     */
    private fun onUserDataReceived(data: UserData?) {
        // Closes both the loading dialog and any open password dialog, saves the session when data
        // exists, then asks the presenter for favourite-language data even when data is null.
        LoadingDialog2.dismiss()
        hidePasswordDialog()
        if (data != null) {
            saveUserInfos(data)
            (UserSession.getInstance().data as PreferenceStore).putBoolean("new_user_recommend_",
                data.isRegister)
        }
        presenter?.getFavLogIn()
    }

    /**
     * saveUserInfos
     * @param data UserData
     */
    private fun saveUserInfos(data: UserData?) {
        // The token is saved even when user is null; profile fields, the analytics user id and the
        // string form of the numeric id are stored only when user is present.
        data?.let {
            UserSession.getInstance().setUserToken(data.token)
            val bean = data.user
            bean?.let {
                EventReporter.setUserId("${data.user!!.id}")
                UserSession.getInstance().setUserName(bean.nickname)
                UserSession.getInstance().setUserPhoto(bean.avatar)
                UserSession.getInstance().setUserId("${bean.id}")
                UserSession.getInstance().setUserGender(bean.gender)
                UserSession.getInstance().setLoginType(bean.login_type)
                UserSession.getInstance().setUserRole(bean.role)
            }
        }
    }

    /**
     * handleGoogleSignInResult
     * @param token String?
     */
    private fun handleGoogleSignInResult(token: String?) {
        // A null idToken is dropped without any message.
        if (token != null) {
            doThirdLogin(token)
        }
    }

    /**
     * realThirdLogin
     * @param tokenValue String
     */
    private fun realThirdLogin(tokenValue: String) {
        // Hands an ActionRunnable built from this activity, the token and 4 to the executor
        // obtained for index 0.
        ExecutorHelper.getExecutor(0).execute(ActionRunnable(this, tokenValue, 4))
    }

    /**
     * hidePasswordDialog
     */
    private fun hidePasswordDialog() {
        passwordLoginDialog?.let {
            if (it.isShowing) {
                it.dismissDialog()
            }
        }
    }

    /**
     * onFavAccessToken
     * @param favAccessToken FavAccessToken
     */
    private fun onFavAccessToken(favAccessToken: FavAccessToken) {
        LoadingDialog2.dismiss()
        // Copies loginType at navigation time, so later changes to the field don't affect the
        // extras.
        val loginType = loginType
        val languages = favAccessToken.favLanguage.list
        BaseRepo.getInstance().build("/langu/fav/activity")
            .withInt("type", 0)
            .withInt("loginType", loginType)
            .withParcelableArrayList("data", languages as ArrayList<FavLanguage.FavLanguageBean>?)
            .navigation()
    }

    /**
     * onLoginCodeError
     * @param code String?
     */
    private fun onLoginCodeError(code: String?) {
        LoadingDialog2.dismiss()
        // Only code "7000" shows the account-cancelled message; other codes just close the loading
        // dialog.
        if ("7000" == code) {
            ToastHelper.getInstance().show(getString(R.string.str_account_canceled))
        }
    }

    override fun shouldShowRequestPermissionRationale(perms: String): Boolean {
        // Returns false for every permission.
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to EasyPermissions, which calls this activity's grant or deny
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // On every resume, each analytics client that is set logs "login_page"; clients that are
        // null are skipped.
        val thinkingAnalytics: ThinkingAnalyticsSDK? = EventReporter.thinkingAnalytics
        thinkingAnalytics?.track("login_page", null)
        val firebaseAnalytics: FirebaseAnalytics? = EventReporter.firebaseAnalytics
        firebaseAnalytics?.logEvent("login_page", null)
        val appEventsLogger: AppEventsLogger? = EventReporter.appEventsLogger
        appEventsLogger?.logEvent("login_page", null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Facebook results are routed by loginType whatever the request code; otherwise only
        // request code 9001 is treated as a Google sign-in result.
        if (loginType == 2) {
            FacebookLoginHelper.getInstance(AppContext.context).callbackManager.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 9001) {
            try {
                Objects.requireNonNull(GoogleLoginHelper.getInstance(AppContext.context))
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                val account: GoogleSignInAccount? =
                    task.getResult(ApiException::class.java)
                handleGoogleSignInResult(account?.idToken)
            } catch (e: ApiException) {
                e.printStackTrace()
                val errorCode = e.statusCode
                // 12501 shows the cancelled message and 7 shows the network error. Any other code,
                // for example 10, shows the login error text with ", Code = 10" appended.
                if (errorCode == 12501) {
                    ToastHelper.getInstance().showRes(R.string.login_cancel)
                } else {
                    if (errorCode == 7) {
                        ToastHelper.getInstance().show(getString(R.string.net_error))
                    } else {
                        ToastHelper.getInstance().show(getString(R.string.login_error) + ", Code = " + errorCode)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Pending callbacks and messages are removed before super.onDestroy, so nothing queued
        // runs against a destroyed activity.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroy()

    }


    companion object {
        @JvmStatic
        fun onVisitorLoginClick(activity: LoginActivity, v: View?) = with(activity) {
            loginType = 3
            doThirdLogin(BaseRepo.buildVisitorToken(AppInfo.getDeviceId()))
            EventReporter.report("click_login", object : HashMap<String, Any>() {
                init {
                    put("login_type", "visitor_login")
                }
            })
        }

        /**
         * These static wrappers let code outside the class reach the activity's private steps by
         * passing the instance explicitly.
         */
        @JvmStatic
        fun onUserDataReceived(activity: LoginActivity, data: UserData?) = activity.onUserDataReceived(data)

        @JvmStatic
        fun onLoginCodeError(activity: LoginActivity, code: String?) = activity.onLoginCodeError(code)

        @JvmStatic
        fun dispatchRealThirdLogin(activity: LoginActivity, tokenValue: String) = activity.realThirdLogin(tokenValue)

        @JvmStatic
        fun onSocialLoginRequested(activity: LoginActivity, socialToken: String) = activity.onSocialLoginRequested(socialToken)
    }
}
