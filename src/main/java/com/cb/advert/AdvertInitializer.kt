/*
 * Starts the ad SDK during app startup, after the router initializer, and does the waiting on a
 * pool thread instead of the main thread. That thread polls every 100 ms until k_2.F and k_2.G are
 * both non-empty, then calls ATSDK.init. It then polls until the user session has a token and
 * fetches the app config for the reward and interstitial placement ids. If that fetch succeeds, a
 * second pool thread waits for an activity whose class name contains MainActivity and posts a
 * DispatchRunnable for it to the main thread.
 */
package com.cb.advert

import advert.DispatchRunnable
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import advert.AdConfig
import app.prefs.UserSession
import app.rx.ResponseObserver
import com.anythink.core.api.ATSDK
import com.applovin.exoplayer2.i.BlockAdapter
import com.cb.router.RouterInitializer
import com.facebook.appevents.k_2
import com.library.common.handler.ThreadPool
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.model.UserModel
import tracker.ActivityStack
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

class AdvertInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        init(context)
    }

    /**
     * Listing RouterInitializer makes androidx.startup run it before create is called here.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(RouterInitializer::class.java)
    }

    private fun init(context: Context) {
        // Both flags are local to this call and only end their polling loops; compareAndSet flips
        // each one from false to true once.
        val mAtomicIds = AtomicBoolean(false)
        val mAtomicCache = AtomicBoolean(false)
        ThreadPool.execute(
            Runnable {
                // Wait until both ids for ATSDK.init are set, looking again every 100 ms
                while (!mAtomicIds.get()) {
                    // An empty string counts the same as null, so the loop keeps waiting until
                    // both values are non-empty.
                    val mediationId = if (k_2.F.isNullOrEmpty()) null else k_2.F
                    if (!mediationId.isNullOrEmpty()) {
                        val softwareId = if (k_2.G.isNullOrEmpty()) null else k_2.G
                        if (!softwareId.isNullOrEmpty()) {
                            mAtomicIds.compareAndSet(false, true)
                        }
                    }
                    // Sleeps only while still waiting, so the loop exits as soon as both values
                    // are found; it has no timeout.
                    if (!mAtomicIds.get()) Thread.sleep(WAIT_MS)
                }
                // App mode 4 turns on the SDK's debug logging and integration check
                ATSDK.setNetworkLogDebug(k_2.x == 4)
                if (k_2.x == 4) {
                    ATSDK.integrationChecking(context)
                }
                // The values are read from k_2 again here rather than kept from the loop.
                ATSDK.init(
                    context,
                    if (k_2.F.isNullOrEmpty()) null else k_2.F,
                    if (k_2.G.isNullOrEmpty()) null else k_2.G
                )
                setAdTestMode(context)
                // Wait for the user session before requesting the ad ids
                while (!mAtomicCache.get()) {
                    // Polls every 100 ms in the same way as the first loop; without a token the
                    // thread never reaches getAdIds.
                    if (UserSession.getInstance().hasToken()) {
                        mAtomicCache.compareAndSet(false, true)
                    }
                    if (!mAtomicCache.get()) Thread.sleep(WAIT_MS)
                }
                getAdIds()
            }
        )
    }


    private fun setAdTestMode(context: Context) {
        // Outside mode 4 this returns at once; in mode 4 it passes a BlockAdapter built from the
        // context to ATSDK.testModeDeviceInfo.
        if (k_2.x != 4) {
            return
        }
        val map = BlockAdapter(context)
        ATSDK.testModeDeviceInfo(context, map)
    }

    /**
     * Created on the first getAdIds call and kept for the life of this initializer.
     */
    private val userModel by lazy {
        UserModel()
    }

    private fun getAdIds() {
        Log.i("AdvertInitializer", "getAdIds start")
        userModel.fetchAppConfig(object : ResponseObserver<AppConfigData>() {
            override fun onSuccess(response: BaseResponse<AppConfigData>?) {
                // A null response or missing data sets both id lists to null, and preAutoAd still
                // runs; onFailure leaves AdConfig unchanged and skips preloading.
                AdConfig.rewardPlacementIds = response?.data?.rewardAdIds
                AdConfig.interstitialPlacementIds = response?.data?.interstitialAdIds
                Log.i("AdvertInitializer", "getAdIds start :" + AdConfig.rewardPlacementIds?.firstOrNull())
                Log.i("AdvertInitializer", "getAdIds start:" + AdConfig.interstitialPlacementIds?.firstOrNull())
                preAutoAd()
            }

            override fun onFailure(e: Throwable?) {

            }

        })
    }

    private fun preAutoAd() {
        // Each call makes a new flag, so each preAutoAd starts its own wait loop on a pool thread
        // instead of blocking the network callback.
        val atomicBoolean = AtomicBoolean(false)
        ThreadPool.execute(Runnable { waitForMainActivity(atomicBoolean) })
    }

    companion object {
        private const val WAIT_MS = 100L

        /**
         * 预加载激励视频广告和插屏广告
         */
        @JvmStatic
        fun showAdForActivity(activity: Activity) {
            // Both preloads use the one Advert cached by AdvertFactory.
            AdvertFactory.getOrCreateAdvert().preloadRewardVideo(activity)
            AdvertFactory.getOrCreateAdvert().preloadInterstitial(activity)
        }

        /**
         * 设置debuggerConfig
         */
        @JvmStatic
        fun applyDebuggerConfig(context: Context, debuggerConfig: String?) {
            try {
                // Malformed input makes the constructor throw, which is caught and printed; if the
                // AndroidID key is missing, optString returns an empty string.
                val jsonObject = JSONObject(debuggerConfig)
                ATSDK.setDebuggerConfig(context, jsonObject.optString("AndroidID"), null)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * 监听是否有MainActivity
         */
        @JvmStatic
        fun waitForMainActivity(exitsMain: AtomicBoolean) {
            while (!exitsMain.get()) {
                val activityStack = ActivityStack.instance
                var mainActivity: Activity? = null
                // The list is first checked without the lock, then searched while holding
                // activityStack.lock.
                if (activityStack.activities.isNotEmpty()) {
                    try {
                        synchronized(activityStack.lock) {
                            mainActivity = activityStack.activities.find {
                                // Matches any part of the full class name, so any activity whose
                                // class name contains MainActivity qualifies, and the first match
                                // in list order is used.
                                it.javaClass.name.contains("MainActivity")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                mainActivity?.let {
                    // The flag is set before posting, so the loop ends after one dispatch.
                    exitsMain.compareAndSet(false, true)
                    ThreadPool.runOnMainThread(DispatchRunnable(it, 0))
                }
                // With no match the thread sleeps 100 ms and scans again, with no timeout.
                if (!exitsMain.get()) Thread.sleep(WAIT_MS)
            }
        }
    }


}
