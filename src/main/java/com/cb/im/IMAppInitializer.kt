/*
 * Runs at app start through androidx.startup, after the two initializers that dependencies names.
 * create starts the messaging client, installs NetUserConfig as the user service's source of user
 * data, and registers a life-event observer with the main service provider. onLifeEventChanged
 * calls loginIm on ON_CREATE, and loginIm asks the server for a messaging token and logs the
 * session's user in with it. NetUserConfig fetches one user at a time by uid.
 */
package com.cb.im

import android.content.Context
import android.util.Log
import androidx.lifecycle.Observer
import androidx.startup.Initializer
import app.events.DispatchObserver
import app.im.IMUser
import app.prefs.UserSession
import app.rx.ResponseObserver
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.cb.rtm.RtmManager
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.IMDatabaseInitializer
import com.cb.rtm.im.service.UserService
import com.facebook.appevents.k_2
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.LifeEvent
import com.net.httpworker.entity.RtmToken
import com.net.httpworker.model.UserModel
import request.RequestParams
import userconfig.UserConfig

/**
 * The messaging module's start: the messaging client and the user cache's source are set up;
 * when the main screen is created the signed-in user logs in to messaging with the token the
 * server issues.
 */
class IMAppInitializer : Initializer<Unit> {
    private val userModel: UserModel by lazy { UserModel() }

    override fun create(context: Context) {
        Log.i("Initializer", "IMAppInitializer create")
        RtmManager.instance().init(context, k_2.y)
        IMCore.getService(UserService::class.java).setupUserConfig(NetUserConfig())
        MainServiceProvider.onInit(DispatchObserver(this, 0) as Observer<LifeEvent>)
    }

    /**
     * androidx.startup runs these before create, so the messaging database and router exist when
     * create uses them.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(IMDatabaseInitializer::class.java, RouterInitializer::class.java)
    }

    fun loginIm() {
        val session = UserSession.getInstance()
        // Without a saved token there is no user to log in, so no messaging token is requested.
        if (!session.hasToken()) return
        userModel.getImToken(object : ResponseObserver<RtmToken>() {
            override fun onSuccess(response: BaseResponse<RtmToken>?) {
                val token = response?.data?.rtm_token
                // A missing or empty token ends here with a log entry, and login is not tried
                // again.
                if (token.isNullOrEmpty()) {
                    Log.e("IMAppInitializer", "no messaging token")
                    return
                }
                // userId is read from the session when the answer arrives, not when the request
                // was made.
                IMCore.getService(UserService::class.java).login(session.userId, token)
            }

            override fun onFailure(e: Throwable?) {
                Log.e("IMAppInitializer", "no messaging token", e)
            }
        })
    }

    /** Users for the IM cache, read from the server; a cached one stays fresh for 600 s. */
    class NetUserConfig : UserConfig {
        override fun refreshInterval(): Int = 600

        override fun findUser(uid: String?): IMUser? {
            // execute() runs the request on the calling thread. On Android's main thread the
            // network ban throws, and the catch turns that, like any other exception or a missing
            // body or data, into null (no user).
            val info = try {
                UserModel().getImApi().getImUser(RequestParams().put("uid", uid).build()).execute().body()?.data
            } catch (e: Exception) {
                null
            } ?: return null
            // Stamped with the lookup time.
            val user = IMUser(null, info.uid, info.nickname, info.avatar, System.currentTimeMillis(), null)
            // Country icon and online status travel in extras under these keys, for readers that
            // look them up by name.
            user.extras = hashMapOf("countryIcon" to info.country_icon, "onlineStatus" to info.online_status)
            return user
        }
    }

    companion object {
        @JvmStatic
        fun onLifeEventChanged(owner: IMAppInitializer, event: LifeEvent) {
            if (event == LifeEvent.ON_CREATE) {
                owner.loginIm()
            }
        }
    }
}
