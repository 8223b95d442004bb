/*
 * Ends the local user session for logout, device-offline and token-error cases, all of which run
 * the same resetAccountState on the main thread. The reset wipes stored preferences but restores
 * the discover setting and three id lists. It then logs out of IM, releases RTC and reports logout
 * to the server, and finally opens the login screen as a fresh task.
 */
@file:JvmName("AccountHandleUtilsKt")

package com.cb.peachu.mine.util

import android.content.Context
import android.content.Intent
import android.util.Log
import app.prefs.UserSession
import com.alibaba.android.arouter.launcher.ARouter as BaseRepo
import com.cb.rtc.RtcManager
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import com.net.httpworker.repository.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.rx.NoOpSubscriber as RequestCallback

fun resetAccountState() {
    val userSession: UserSession = UserSession.getInstance()
    // These values are read before the clear because it erases them; they are written back right
    // after it.
    val showDiscover: Boolean = userSession.getData().getBoolean("is_show_discover", false)
    val msged_anchor_ids = userSession.getData().getString("msged_anchor_ids", "")
    val calledIds = userSession.getCalledAnchorIds()
    val videoedIds = userSession.getVideoedAnchorIds()
    // Clears every key in the session preferences, so only the four values restored below survive.
    userSession.getData().getSharedPreferences().edit().clear().apply()
    userSession.setShowDiscover(showDiscover) //保存显示discover的设置
    userSession.getData().putString("called_anchor_ids", calledIds) //保存打电话的id
    userSession.getData()
        .putString("videoed_anchor_ids", videoedIds) //保存 video call的id
    userSession.getData().putString("msged_anchor_ids", msged_anchor_ids) //保存消息等id
    //logout IM
    val userService: UserService = IMCore.getService<UserService>(UserService::class.java)
    userService.logout()
    destroyThirdSdk()
    //前往登录界面
    BaseRepo.getInstance().build("/login/activity")
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
}

fun destroyThirdSdk() {
    Log.i("LoginAfterTask", "destroyThridySdk")

    // The remote logout result goes to a no-op subscriber, so a failure there is not reported to
    // the user.
    UserRepo.logoutRemote(" ", RequestCallback())
    RtcManager.getRtc().release()
}

/** 处理下线逻辑 */
fun handleDeviceOffline(context: Context) {

    // Dispatchers.Main lets callers on any thread start the reset, which ends in activity
    // navigation.
    GlobalScope.launch(Dispatchers.Main) {

        resetAccountState()
    }

}

/** 处理登出逻辑 */
fun handleLogout(context: Context) {

    GlobalScope.launch(Dispatchers.Main) {

        resetAccountState()
    }
}

/** 处理token错误逻辑 */
fun handleTokenError(context: Context) {

    GlobalScope.launch(Dispatchers.Main) {

        resetAccountState()
    }
}
