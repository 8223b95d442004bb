/*
 * Runs the login flows for a presenter with no UI of its own: Facebook and Google sign-in,
 * password login with a numeric id, server login with a third-party token, and a follow-up check
 * of the favourite language. No flow returns a result; each writes into one of the MutableLiveData
 * fields that the caller observes. The usual path is that a third-party flow yields a token, the
 * caller passes it to socialLogin, and a successful login lands in loginLiveData. After that,
 * getFavLogIn either opens the home screen or publishes favLanguageLiveData. Server error code
 * "7000" is kept apart from other error messages.
 */
package com.cb.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.report.EventReporter
import com.cb.router.R
import com.facebook.login.LoginManager
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.FavAccessToken
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.UserRepo
import app.prefs.DevicePrefs
import app.rx.ResponseObserver
import app.rx.lifecycle.ActivityLifecycleTransformer
import executor.ExecutorHelper
import base.AppContext
import java.util.Arrays
import pub.devrel.easypermissions.EasyPermissions
import location.LocationHelper
import social.GoogleLoginHelper
import social.FacebookLoginHelper
import social.FacebookLoginCallback
import request.RequestParams
import callback.FacebookCallbackAdapter

class LoginPresenter : BaseNoUIPresenter() {

    private val userModel: UserModel by lazy {
        UserModel()
    }
    /**
     * Set with value rather than postValue, so the Facebook callback must arrive on the main
     * thread.
     */
    val fbAccessTokenLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val fbAccessTokenErrorMsg: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val loginLiveData: MutableLiveData<UserData> by lazy {
        MutableLiveData()
    }
    /**
     * Holds "7000" for that server code, or "userId is Error" when the id is rejected before any
     * request is sent.
     */
    val loginErrorCodeLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    /**
     * Gets null on network failure, so observers must accept a null message.
     */
    val loginErrorMsgLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    /**
     * Set only when the server reports that no language has been chosen yet.
     */
    val favLanguageLiveData: MutableLiveData<FavAccessToken> by lazy {
        MutableLiveData()
    }
    val accessTokenLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    /**
     * Logs out any existing Facebook session first, so the login dialog asks again. It then
     * registers the callback on the helper's callbackManager and starts login with only
     * public_profile. Cancel is ignored, so neither LiveData changes.
     */
    fun facebookLogin(activity: Activity) {
        val callback: FacebookCallbackAdapter = object : FacebookCallbackAdapter {
            override fun onSuccess(token: String?) {
                fbAccessTokenLiveData.value = token
            }

            override fun onCancel() {

            }

            override fun onError(error: String?) {
                fbAccessTokenErrorMsg.value = error
            }
        }
        FacebookLoginHelper.getInstance(activity)
        LoginManager.getInstance().logOut()
        LoginManager.getInstance().registerCallback(
            FacebookLoginHelper.getInstance(activity).callbackManager,
            FacebookLoginCallback(callback)
        )
        FacebookLoginHelper.getInstance(activity)
        LoginManager.getInstance().logInWithReadPermissions(
            activity,
            Arrays.asList("public_profile")
        )
    }

    /**
     * The sign-out is posted to a later main-loop turn, while the sign-in intent starts at once
     * with request code 9001. The result comes back through the activity's onActivityResult with
     * that code. If the client is null, nothing is launched.
     */
    fun googleLogin(activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            GoogleLoginHelper.getInstance(activity).googleSignInClient?.signOut()
        }
        GoogleLoginHelper.getInstance(activity).googleSignInClient?.let {
            val signInIntent = it.signInIntent
            activity.startActivityForResult(signInIntent, 9001)
        }
    }

    fun pwdLogin(userId: String, password: String) {
        // The id must be non-empty and contain only digits. For example, "12345" passes, while ""
        // or "12a4" posts "userId is Error" without making a request.
        if (userId.isNotEmpty() && TextUtils.isDigitsOnly(userId)) {
            // The work runs on executor 0, off the caller's thread, which is why results are sent
            // with postValue.
            ExecutorHelper.getExecutor(0).execute { runPwdLogin(this, userId, password) }

        } else {
            loginErrorCodeLiveData.postValue("userId is Error")
        }
    }

    /**
     * t picks the provider: 1 is Google, 2 is Facebook and any other value is a visitor. It is
     * sent as type_id and also chooses the analytics label. The request is tied to the activity's
     * lifecycle.
     */
    fun socialLogin(activity: AppCompatActivity, accessToken: String, t: Int) {
        val repo = UserRepo.instance
        val response = object : ResponseObserver<UserData>() {
            override fun onSuccess(response: BaseResponse<UserData>?) {
                if (response != null && response.isSuccess) {
                    loginLiveData.postValue(response.data)
                } else {
                    if (response?.errorCode == "7000") {
                        loginErrorCodeLiveData.postValue("7000")
                    } else {
                        loginErrorMsgLiveData.postValue(response?.errorMsg)
                    }
                }
                val loginType =
                    when (t) {
                        1 -> "gp_login"
                        2 -> "fb_login"
                        else -> "visitor_login"
                    }
                // The login event is reported only on success, after the LiveData has been posted.
                if (response?.isSuccess == true) {
                    val map = mutableMapOf<String, Any>()
                    map["login_type"] = loginType
                    EventReporter.report("login", map)
                }
            }

            override fun onFailure(e: Throwable?) {
                loginErrorMsgLiveData.postValue(null)
            }
        }
        val params = RequestParams()
        params.put("type_id", t)
        params.put("third_token", accessToken)
        // Location is added only if both fine and coarse permissions are granted; otherwise the
        // request leaves it out.
        if (EasyPermissions.hasPermissions(AppContext.context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            params.put("location", LocationHelper.getInstance().getLocation())
        }
        repo.api.socialLogin(params.build()).compose(ActivityLifecycleTransformer(activity)).subscribe(
            response
        )
    }

    /**
     * If the request fails, the user goes straight to the home screen. If a language is already
     * set, it navigates home and stores the selected language on the device. Otherwise it wraps
     * the data in FavAccessToken and publishes it so the caller can ask for a choice.
     */
    fun getFavLogIn() {
        userModel.getFavLanguage(object : ResponseObserver<FavLanguage>() {
            override fun onSuccess(response: BaseResponse<FavLanguage>?) {
                // When data is null, the let below does nothing, so navigation happens only once.
                if (response?.data == null) {
                    goMainActivity()
                }
                response?.data?.let {
                    if (it.isIs_set) {
                        goMainActivity()
                        DevicePrefs.instance.setFavLanguage(it.selectLanguage)
                    } else {
                        val accessToken = FavAccessToken()
                        accessToken.setFavLanguage(it)
                        favLanguageLiveData.value = accessToken
                    }
                }
            }

            override fun onFailure(e: Throwable?) {
                goMainActivity()
            }
        })
    }


    override fun start() {

    }

    override fun onDetach() {
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes the login screen and everything beneath it from
     * the back stack. The new screen fades in and there is no exit animation.
     */
    private fun goMainActivity() {
        val card: Postcard = ARouter.getInstance()
            .build("/home/main/activity")
        card.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withTransition(R.anim.image_fade_in, 0)
            .navigation()
    }

    companion object {
        /**
         * Runs on the executor thread and reaches the presenter's fields through the argument. A
         * digit string beyond the Long range, such as "99999999999999999999", passes the digits
         * check but parses to null here. Unlike socialLogin, location is always sent. The request
         * is tracked in model.disposables.
         */
        private fun runPwdLogin(presenter: LoginPresenter, userId: String, password: String) {
            val model = presenter.userModel
            val userNameResponse = object : ResponseObserver<UserData>() {
                override fun onSuccess(response: BaseResponse<UserData>?) {
                    // Unlike socialLogin, the event is reported inside the success branch itself.
                    if (response != null && response.isSuccess) {
                        presenter.loginLiveData.postValue(response.data)
                        val map = mutableMapOf<String, Any>()
                        map["login_type"] = "account_login"
                        EventReporter.report("login", map)
                    } else {
                        if (response?.errorCode == "7000") {
                            presenter.loginErrorCodeLiveData.postValue("7000")
                        } else {
                            presenter.loginErrorMsgLiveData.postValue(response?.errorMsg)
                        }
                    }
                }

                override fun onFailure(e: Throwable?) {
                    presenter.loginErrorMsgLiveData.postValue(null)
                }
            }
            val params = RequestParams()
            val id = userId.toLongOrNull()
            if (id == null) {
                presenter.loginErrorCodeLiveData.postValue("userId is Error")
                return
            }
            params.put("id", id)
            params.put("pwd", password)
            params.put("location", LocationHelper.getInstance().getLocation())
            model.sendRequest(model.getUserApi().pwdLogin(params.build()), model.disposables, userNameResponse)
        }
    }

}
