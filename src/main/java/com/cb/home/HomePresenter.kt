/*
 * Drives the home screen: start registers for bus events and fetches the A/B list mode, and each
 * lifecycle resume goes through showAblumTips and then, in most cases, doOnResume. doOnResume runs
 * a one-time batch of requests guarded by isInit: reward, say-hi list, country, new-user pack,
 * popup ads and sign-in config. It also runs the floating-ad check on every call. Results reach
 * the screen through HomeView callbacks or the three LiveData fields. Several one-shot flags live
 * in the PreferenceStore behind UserSession. start must run before the other calls, and onDetach
 * undoes its bus registration.
 */
package com.cb.home

import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import app.prefs.HomeListPrefs
import app.prefs.UserSession
import app.rx.ResponseObserver
import app.rx.lifecycle.ActivityLifecycleTransformer

import com.cb.router.provider.StoreServiceProvider
import com.facebook.appevents.k_2
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AbConfig
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AdsData
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.entity.SignInConfig
import com.net.httpworker.model.CommonModel
import com.net.httpworker.model.HomeModel
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.UserRepo

import event.BusEvent

import storage.PreferenceStore

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

import contract.HomeView

import request.RequestParams

import java.util.Locale

class HomePresenter : BaseUIPresenter<HomeView>() {

    /**
     * Each model is built on first use with the presenter's lifecycle, which is passed again with
     * every subscribeWithCallback call.
     */
    private val homeModel by lazy { HomeModel(lifecycle) }
    private val userModel by lazy { UserModel(lifecycle) }
    private val commonModel by lazy { CommonModel(lifecycle) }
    /**
     * Holds the new-user pack product, which may be null; it is set once in doOnResume and again
     * after each 9001 bus event.
     */
    val productLiveData by lazy { MutableLiveData<Product?>() }
    /**
     * Receives 1 each time a bus event with code 9001 arrives.
     */
    val stopCountDown by lazy { MutableLiveData<Int>() }
    /**
     * Receives the country data from getHomeLanguage; it stays unchanged when the request fails or
     * is unsuccessful.
     */
    val languageData by lazy { MutableLiveData<CountryData?>() }

    /**
     * Fetches the A/B config through UserRepo and tells the view which list mode to use; on
     * failure or an unsuccessful response, the view gets the mode already kept in HomeListPrefs.
     */
    private fun getAbConfig() {
        val home = UserRepo.instance
        val listener = object : ResponseObserver<AbConfig>() {
            override fun onFailure(error: Throwable?) {
                getView()?.onIntoAOrB(HomeListPrefs.instance.getHomeListMode())
            }

            override fun onSuccess(response: BaseResponse<AbConfig>?) {
                if (response != null && response.isSuccess) {
                    val mIListMode = response.data
                    // An index_list of "double_list" maps to "a"; any other value, including null
                    // data, maps to "b".
                    val testMode =
                        if (mIListMode?.index_list.equals("double_list")) "a" else "b"
                    Log.i("HomePresenter", "testMode:$testMode")
                    val listPrefs = HomeListPrefs.instance
                    // Only "a" or "b" are stored; anything else falls back to "a".
                    var mode = "a"
                    if (testMode.equals("a", ignoreCase = true) || testMode.equals("b", ignoreCase = true)) {
                        mode = testMode
                    }
                    Log.i("HomePresenter", "ABTestMode testMode:$mode")
                    Log.i("HomePresenter", "ABTestMode testMode:${mode.lowercase(Locale.getDefault())}")
                    // The mode is saved lowercased under "home_list" in the list prefs.
                    listPrefs.prefs.putString("home_list", mode.lowercase(Locale.getDefault()))
                    getView()?.onIntoAOrB(testMode)
                } else {
                    getView()?.onIntoAOrB(HomeListPrefs.instance.getHomeListMode())
                }

            }
        }
        val params = RequestParams()
        val observable = home.api.getAbConfig(params.build())
        // getAbConfig may return null, and in that case no request is made and the view gets no
        // callback.
        observable?.compose(ActivityLifecycleTransformer(null))?.subscribe(listener)
    }

    /**
     * Requests the country data for k_2.x and publishes it through languageData; failures are
     * ignored.
     */
    private fun getHomeLanguage() {
        val listener = object : ResponseObserver<CountryData>() {
            override fun onFailure(error: Throwable?) {
            }

            override fun onSuccess(response: BaseResponse<CountryData>?) {
                response?.takeIf {
                    it.isSuccess
                }?.run {
                    languageData.value = data
                }

            }

        }
        val x = k_2.x

        val observable = homeModel.api.getCountry(x)
        homeModel.subscribeWithCallback(observable, homeModel.lifecycle, listener)
    }

    /**
     * Reads the pack product synchronously and posts it; setting LiveData.value needs the main
     * thread, and both callers, the resume path and the MAIN-mode event handler, run there.
     */
    private fun getRechargeNewUserPackData() {
        val datas = StoreServiceProvider.getNewPackProduct()
        productLiveData.value = datas
    }

    private fun getSignInConfig() {
        val listener = object : ResponseObserver<SignInConfig>() {
            override fun onSuccess(response: BaseResponse<SignInConfig>?) {
                Log.i("HomePresenter", "first:" + if (response?.data != null) response?.data?.first else null)
                Log.i("HomePresenter", "checkin:" + if (response?.data != null) response?.data?.checkin else null)
                // The view gets the data even when the response is unsuccessful, and it may get
                // null.
                getView()?.onSignIn(response?.data)
            }

            override fun onFailure(error: Throwable?) {
                Log.i("HomePresenter", "e:" + error?.message)
            }
        }
        val params = RequestParams()
        commonModel.subscribeWithCallback(commonModel.api.getSignInConfig(params.build()), commonModel.lifecycle, listener)
    }

    /**
     * Asks for the account reward and opens the reward dialog when seconds or free cards remain.
     */
    private fun haveReward() {
        val listener = object : ResponseObserver<AccountData>() {
            override fun onSuccess(response: BaseResponse<AccountData>?) {
                val data = response?.takeIf {
                    // Returns early on a null or unsuccessful response, or on null data.
                    it.isSuccess
                }?.data; data ?: return
                val seconds = data.seconds
                val free_cards = data.free_cards
                // The reward dialog is shown only once per install.
                if ((seconds > 0 || free_cards > 0) &&
                    !(UserSession.getInstance().data as PreferenceStore).getBoolean("user_is_reward_", false)
                ) {
                    // For example, seconds 0 and free_cards 2 still open the dialog, which is then
                    // passed 0 seconds.
                    getView()?.onReward60sDialog(seconds)
                    (UserSession.getInstance().data as PreferenceStore).putBoolean("user_is_reward_", true)
                }
            }

            override fun onFailure(error: Throwable?) {
            }
        }
        val params = RequestParams()
        userModel.subscribeWithCallback(userModel.api.getReward(params.build()), userModel.lifecycle, listener)
    }

    /**
     * Set on the first doOnResume, so the batch of loads runs once per presenter instance.
     */
    private var isInit = false
    fun doOnResume() {
        if (!isInit) {
            isInit = true
            haveReward()
            getRecommendAnchor()
            getHomeLanguage()
            getRechargeNewUserPackData()
            getAd()
            getSignInConfig()
        }
        // Runs outside the guard, so the daily floating-ad check repeats on every resume.
        getFloatAd()
    }



    /**
     * Loads the say-hi anchor list and passes it to the view with true; an unsuccessful response
     * is dropped.
     */
    fun getSayHiAnchorList() {
        val listener = object : ResponseObserver<SayHiData>() {
            override fun onFailure(error: Throwable?) {
            }

            override fun onSuccess(response: BaseResponse<SayHiData>?) {
                if (response == null || !response.isSuccess) return
                getView()?.onSayHi(response.data, true)
            }
        }
        val params = RequestParams()
        homeModel.subscribeWithCallback(homeModel.api.getSayHiList(params.build()), homeModel.lifecycle, listener)
    }


    /**
     * Runs on the main thread and handles only code 9001. It clears the cached pack product before
     * reloading it, so productLiveData receives the fresh value, possibly null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: BusEvent) {
        if (event.code == 9001) {
            stopCountDown.value = 1
            StoreServiceProvider.clearNewPkgProduct()
            getRechargeNewUserPackData()
        }
    }

    /**
     * Every lifecycle resume goes through showAblumTips, which decides whether doOnResume runs.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        showAblumTips()
    }

    /**
     * Sends the anchor ids as a JSON array under "anchor_id_list"; the response is discarded.
     */
    fun sayHi(anchorIdList: List<Int>) {
        val listener = NoOpAnchorListener()
        val params = RequestParams()
        params.put("anchor_id_list", JSONArray(anchorIdList))
        val observable = homeModel.api.sayHi(params.build())
        homeModel.subscribeWithCallback(observable, homeModel.lifecycle, listener)
    }


    /**
     * doOnResume is skipped only while "open_album_tip" is unset and loginType is 4; in that case
     * the view shows the album tip instead.
     */
    fun showAblumTips() {
        if (!(UserSession.getInstance().data as PreferenceStore).getBoolean("open_album_tip", false)) {
            if (UserSession.getInstance().loginType == 4) {
                getView()?.onAblumTips()
            } else {
                doOnResume()
            }
        } else {
            doOnResume()
        }
    }

    /**
     * Registers on the bus before the A/B request, so 9001 events are received from the start.
     */
    override fun start() {
        registerEventBus()
        getAbConfig()
        Log.d("TAG", "start: isInit=$isInit")
    }

    /**
     * Requests ads with argument 3 and opens the ad dialog only for a non-empty list.
     */
    private fun getAd() {
        commonModel.getAds(3, object : ResponseObserver<AdsData>() {
            override fun onSuccess(response: BaseResponse<AdsData>?) {
                if (response != null && response.isSuccess) {
                    val _list = response.data?.list
                    if (_list != null && !_list.isEmpty()) {
                        getView()?.onAdDialog(_list)
                    }
                }
            }

            override fun onFailure(error: Throwable?) {
            }
        })
    }

    /**
     * Requests ads with argument 2 and applies the time gate below, using "pop_ad_show_time" in
     * the PreferenceStore.
     */
    private fun getFloatAd() {
        commonModel.getAds(2, object : ResponseObserver<AdsData>() {
            override fun onSuccess(response: BaseResponse<AdsData>?) {
                if (response != null && response.isSuccess) {
                    val _list = response.data?.list
                    if (_list != null && !_list.isEmpty()) {
                        val pop_ad_show_time =
                            (UserSession.getInstance().data as PreferenceStore).getLong("pop_ad_show_time", 0)
                        // The first check only marks the time; afterwards the ad shows at most once a day.
                        var show: Boolean = if (pop_ad_show_time == 0L) {
                            (UserSession.getInstance().data as PreferenceStore).putLong("pop_ad_show_time", 1)
                            // The stored marker 1 lies far in the past, so the next check passes
                            // the 24-hour test straight away.
                            false
                        } else {
                            // Example: last shown at time T, a check at T plus 25 hours gives
                            // 90,000,000 ms, which is more than 86,400,000, so the ad shows and
                            // the stamp moves to now.
                            System.currentTimeMillis() - pop_ad_show_time > 24 * 60 * 60 * 1000
                        }
                        if (show) {
                            getView()?.onFloatAd(_list)
                            (UserSession.getInstance().data as PreferenceStore).putLong("pop_ad_show_time", System.currentTimeMillis())
                        }
                    }
                }
            }

            override fun onFailure(error: Throwable?) {
            }
        })
    }

    /**
     * Delegates to getSayHiAnchorList.
     */
    fun getRecommendAnchor() {
        getSayHiAnchorList()

    }

    /**
     * Removes the bus registration that start made.
     */
    override fun onDetach() {
        unRegisterEventBus()
    }


}
