/*
 * Keeps IM users in a local database and hands them to callers through a UserCallback, refreshing
 * them with UserConfig.findUser when they are missing or stale. It also tracks RTM login state.
 * getUserInfo checks the database first. A hit is posted to the listener, then passed to the
 * user-based updateUserByNet, which either skips the refresh while the record's time is within
 * refreshInterval or hands the work to the executor. A miss goes to the id-based updateUserByNet,
 * which fetches the user, keeps the stored row id, saves and posts the result. login and logout
 * update isLogin and loginUserId from the RTM status, where 0 means success, and setupUserConfig
 * must run first or every refresh path only posts to the listener.
 */
package com.cb.rtm.im.service.impl

import android.util.Log
import com.cb.rtm.RtmManager
import com.cb.rtm.im.db.IMUserDbManager
import com.cb.rtm.im.service.UserService
import com.library.common.handler.ThreadPool
import rtmcallback.RtmLoginCallback
import rtmcallback.RtmLogoutCallback
import usercallback.UserCallback
import userconfig.UserConfig
import app.im.IMUser

class UserServiceImpl : UserService {
    private var config: UserConfig? = null
    /**
     * Starts as an empty string, not null, and goes back to "" after a successful logout.
     */
    private var loginUserId: String? = ""
    private var isLogin = false

    override fun deleteUser(user: IMUser?) {
        val manager = IMUserDbManager.getInstance()
        if (user != null) {
            manager.dao().delete(user)
        }
    }

    override fun getUser(id: String?): IMUser? {
        val user = IMUserDbManager.getInstance().findUser(id)
        user?.unpackExtra()
        return user
    }

    override fun getUserInfo(userId: String?, listener: UserCallback?) {
        if (userId.isNullOrEmpty()) {
            // With an empty or null id there is no database lookup or fetch; only a runnable
            // carrying the listener is posted.
            listener?.let { ThreadPool.post(com.applovin.exoplayer2.a.SwitchRunnable(it, 6)) }
            return
        }
        val user = IMUserDbManager.getInstance().findUser(userId)
        when {
            user != null -> {
                user.unpackExtra()
                listener?.let { ThreadPool.post(com.applovin.exoplayer2.b.DispatchRunnable(it, user, 6)) }
                // The listener has already been answered with the cached copy, so this refresh
                // runs with a null listener and only updates storage.
                updateUserByNet(user, null)
            }

            else -> updateUserByNet(userId, listener)
        }
    }

    override fun login(userId: String?, token: String?) {
        Log.i("LoginAfterTask","UserServiceImpl login userId:${userId}")
        Log.i("LoginAfterTask","UserServiceImpl login token:${if (token.isNullOrEmpty()) "" else "***"}")
        if (userId.isNullOrEmpty() || token.isNullOrEmpty()) {
            // 参数无效，不执行登录操作
            return
        } else {
            // Set before the RTM result arrives, so getLoginUserId returns this id even if the
            // login then fails.
            loginUserId = userId
        }
        val manager = RtmManager.instance()
        val onResult: (Int) -> Unit = { status ->
            isLogin = status == 0
        }
        Log.i("RtmManager", "loginRtm :${manager.isInitialized}")
        if (!manager.isInitialized) {
            manager.logError("loginRtm RTM not initialized")
            // -1 is not 0, so isLogin becomes false.
            onResult(-1)
        } else {
            // If rtmClient is null, ?. skips the call and onResult never runs, so isLogin keeps
            // its earlier value.
            manager.rtmClient?.login(token, userId, RtmLoginCallback(onResult, manager))
        }
    }

    override fun logout() {
        val manager = RtmManager.instance()
        val onResult: (Int) -> Unit = { status ->
            if (status == 0) {
                isLogin = false
                loginUserId = ""
            }
        }
        if (!manager.isInitialized) {
            manager.logError("logoutRtm RTM not initialized")
            // Status -1 fails the status == 0 check, so the login state stays as it was.
            onResult(-1)
        } else {
            manager.rtmClient?.logout(RtmLogoutCallback(onResult, manager))
        }
    }

    override fun getLoginUserId(): String? {
        return loginUserId
    }

    override fun isLogin(): Boolean {
        return isLogin
    }

    override fun setupUserConfig(config: UserConfig?) {
        this.config = config
    }

    override fun setUser(user: IMUser?) {
        user ?: return
        val dbManager = IMUserDbManager.getInstance()
        // Copies the stored row id onto the incoming user so the saved record carries the existing
        // id for this uid.
        dbManager.findUser(user.uid)?.let { existing ->
            user.id = existing.id
        }
        user.packExtra()
        dbManager.saveUser(user)
    }

    private fun updateUserByNet(user: IMUser?, listener: UserCallback?) {
        if (config != null && user != null) {
            // user.time is in milliseconds. For example, a record saved 300000 ms ago gives 300 s,
            // which is under the default 600 s, so it counts as fresh.
            val elapsedSeconds = (System.currentTimeMillis() - user.time) / 1000
            // Falls back to 600 seconds when refreshInterval() gives null.
            val refreshSeconds = config?.refreshInterval()?.toLong() ?: 600L
            // The cached user is still fresh, so skip the network refresh
            if (elapsedSeconds < refreshSeconds) {
                listener?.let { ThreadPool.post(com.applovin.exoplayer2.d.TaskRunnable(it, user, 4)) }
                return
            }
            // A stale record is handed with the listener to the executor, off the calling thread.
            ThreadPool.executor.execute(ArgsRunnable(this, user, listener, 1))
            return
        }
        listener?.let { ThreadPool.post(com.applovin.exoplayer2.a.SwitchRunnable(it, 6)) }
    }

    private fun updateUserByNet(userId: String?, listener: UserCallback?) {
        if (config != null && !userId.isNullOrEmpty()) {
            ThreadPool.executor.execute {
                val updatedUser = config?.findUser(userId)
                val dbManager = IMUserDbManager.getInstance()
                val existing = dbManager.findUser(userId)
                // Keeps the database row id so the fetched user is saved under the existing row.
                if (existing != null && updatedUser != null) {
                    updatedUser.id = existing.id
                }
                updatedUser?.packExtra()
                // saveUser is called even when findUser returned null.
                dbManager.saveUser(updatedUser)
                ThreadPool.post(SwitchRunnable(listener, updatedUser, 1))
            }
            return
        }
        listener?.let { ThreadPool.post(com.applovin.exoplayer2.a.SwitchRunnable(it, 6)) }
    }

    companion object {
        @JvmStatic
        fun dispatchUpdatedUser(service: UserServiceImpl, user: IMUser, listener: UserCallback?) {
            val updatedUser = service.config?.findUser(user.uid)
            // A row id of 0 is not copied onto the fetched user.
            if (user.id != 0.toLong() && updatedUser != null) {
                updatedUser.id = user.id
            }
            updatedUser?.packExtra()
            IMUserDbManager.getInstance().saveUser(updatedUser)
            ThreadPool.post(SwitchRunnable(listener, updatedUser, 1))
        }

        @JvmStatic
        fun deliverUserFromNet(listener: UserCallback?, user: IMUser?) {
            // Calls the listener directly on the current thread, with no posting.
            listener?.onResult(user)
        }

        /** No user to give: the listener hears null. */
        @JvmStatic
        fun notifyCallback(listener: UserCallback?) = listener?.onResult(null)
    }
}
