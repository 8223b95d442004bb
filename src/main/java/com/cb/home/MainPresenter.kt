package com.cb.home

import com.applovin.exoplayer2.i.TargetAdapter
import listener.ResultListener
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.CurrentAccount
import com.shell.peachu.PeauchApp as MainApp
import appstate.ListenerRegistry
import callback.UnReadCountListener
import com.cb.report.EventReporter
import com.cb.router.provider.CallingServiceProvider
import com.cb.rtc.RtcManager
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MsgServiceObserver
import com.cb.rtm.im.service.UserService
import com.cb.websocket.WebscoketManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.messaging.FirebaseMessaging
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.library.common.user.ConfigCenter
import com.library.common.utils.GsonUtils
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.entity.RecommendAnchorData
import com.net.httpworker.entity.SystemConfigData
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.CommonModel
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.UserRepo
import contract.MainView
import app.im.Conversation
import event.BusEvent
import observer.ConversationObserver as ConversationListView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import request.RequestParams
import app.prefs.DevicePrefs
import app.prefs.GuidePrefs
import app.prefs.UserSession
import storage.PreferenceStore
import app.rx.ResponseObserver
import schedulers.SchedulerTransformer
import stay.StayReporter
import app.rx.lifecycle.ActivityLifecycleTransformer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MainPresenter : BaseUIPresenter<MainView>(), ListenerRegistry.AppStateListener,
    ConversationListView {

    private val model: CommonModel by lazy { CommonModel(lifecycle) }
    private val userModel: UserModel by lazy { UserModel(lifecycle) }

    private val KEY_REPORT_DAU_USER = "report_dau_user"
    private val EVENT_NAME = "ONLINE_TIME_EVENT"

    /**
     * dau用户停留时间，单位秒
     */
    private var DAU_TIME_STANDARD = 600L
    private var isLaunch = true
    private val disposables: MutableList<Disposable> by lazy { arrayListOf() }

    override fun start() {

        val url = com.facebook.appevents.k_2.C
        synchronized(WebscoketManager.lock) {
            WebscoketManager.enabled = true
            ListenerRegistry.instance.register(WebscoketManager)
            WebscoketManager.connect(url)
        }
        registerEventBus()
        checkFirebaseToken()
        getUserInfoData()
        getConfig()

        getSystemConfig()
        startReportStay()

        getAdvertiserId()

        showRateScoreDialog()

        startBroadcastInterval()

        ListenerRegistry.instance.register(this)

        val imCore = IMCore
        imCore.getService(MsgServiceObserver::class.java)
            .observerConversationChange(this, true)
        imCore.getService(ConversationService::class.java)
            .getUnReadCount(UserSession.instance().uid, object : UnReadCountListener {
                override fun onCount(count: Int) {
                    view?.updateImUnReadNum(count)
                }
            })

    }

    private fun checkFirebaseToken() {

        val pushToken = DevicePrefs.instance.prefs.getString("push_token", "")
        if (TextUtils.isEmpty(pushToken)) {
            try {
                FirebaseMessaging.getInstance().token.addOnCompleteListener(TargetAdapter(ResultListener { token ->
                    if (token.isEmpty()) {
                        return@ResultListener
                    }
                    DevicePrefs.instance.prefs.putString("push_token", token)
                    reportFcmToken(token)
                }))

            } catch (e: Exception) {
                e.printStackTrace()
            }


        } else {
            reportFcmToken(pushToken)
        }
    }

    private fun reportFcmToken(token: String) {
        UserRepo.reportToken(token, ReportTokenListener())
    }

    fun parseFcm(extras: Bundle?) {
        val type = extras?.getString("data")?.run {
            if (isNotEmpty()) {
                try {
                    JSONObject(this).optInt("type", -1)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
        } ?: -1
        when (type) {
            1 -> parseFCMCall(extras?.getString("data", ""))
            else -> {}
        }

    }

    private fun getAdvertiserId() {
        val disposable = Observable.timer(1, TimeUnit.SECONDS).compose(SchedulerTransformer()).subscribe {
            val advertisingId = try {
                val idInfo: AdvertisingIdClient.Info =
                    AdvertisingIdClient.getAdvertisingIdInfo(MainApp.instance)
                idInfo.id
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (!advertisingId.isNullOrEmpty()) {
                DevicePrefs.instance.prefs.putString("advertiser_id", advertisingId)
            }
        }
        disposables += disposable
    }


    private fun getBroadcastInfo() {
        model.subscribeWithCallback(model.api.getBroadcast(RequestParams().build()), model.lifecycle, BroadcastListener())
    }

    private fun getUserInfoData() {
        val userId = UserSession.instance().uid
        EventReporter.setUserId(userId)
        userModel.fetchUser(object : UserModel.DataListener {
            override fun onData(data: Any?) {
                (data as UserData?)?.let {
                    UserData.saveUser(it)
                    val hasShowPrivacy =
                        (UserSession.instance().data as PreferenceStore).getBoolean("show_service_privacy", false)
                    if (!hasShowPrivacy && (UserSession.instance().userRole == 4)) {
                        view?.showServicePrivacyDialog()
                    } else {
                        EventReporter.reportUserData(it)
                    }
                }
            }
        })
        userModel.fetchFavLanguage(FavLanguageListener())
    }

    private fun handleDauUser() {
        viewModelScope.launch(Dispatchers.IO) {
            val today = Date(System.currentTimeMillis())
            val format = SimpleDateFormat("yyyy-MM-dd")
            format.timeZone = TimeZone.getTimeZone("UTC+08")
            val date = format.format(today)
            val timeStamp = System.currentTimeMillis() / 1000
            val dauUserData = (UserSession.instance().data as PreferenceStore).getString(KEY_REPORT_DAU_USER, "")
            if (dauUserData.isNullOrEmpty()) {
                saveDauUserData(date, timeStamp, 0)
                return@launch
            }
            try {
                val json = JSONObject(dauUserData)
                val time = json.optString("time", "")
                val stamp = json.optLong("timeStamp", 0)
                val upload = json.optBoolean("upload", false)
                val dauTime = json.optLong("dauTime", 0)

                val currentDauTime = if (time != date) {
                    saveDauUserData(date, timeStamp, 0)
                    return@launch
                } else {
                    if (isLaunch) {
                        dauTime + 1L
                    } else {
                        dauTime + (timeStamp - stamp)
                    }
                }

                if (currentDauTime >= DAU_TIME_STANDARD && !upload) {
                    val map = LinkedHashMap<String, Any>()
                    map["duration"] = currentDauTime
                    map["userid"] = UserSession.instance().uid
                    EventReporter.logEvent(EVENT_NAME, map)
                    saveDauUserData(date, timeStamp, currentDauTime, true)
                } else {
                    saveDauUserData(date, timeStamp, currentDauTime, upload)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun saveDauUserData(date: String, timeStamp: Long, dauTime: Long, upload: Boolean = false) {
        isLaunch = false
        try {
            val json = JSONObject()
            json.put("time", date)
            json.put("timeStamp", timeStamp)
            json.put("dauTime", dauTime)
            json.put("upload", upload)
            (UserSession.instance().data as PreferenceStore).putString(KEY_REPORT_DAU_USER, json.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun parseFCMCall(noticeBody: String?) {
        val data: Array<String?>? = if (noticeBody.isNullOrEmpty()) {
            null
        } else {
            var result: Array<String?>?
            val dataArray = arrayOfNulls<String>(3)
            try {
                val json = JSONObject(noticeBody)
                val call = json.optJSONObject("call")
                result = call?.run {
                    val agoId = optString("ago_id", "")
                    val rtm = optString("rtm", "")
                    val remoteId = optString("remote_id", "")
                    val time = optLong("time")
                    val expire = optLong("expire")
                    val currentTime = System.currentTimeMillis() / 1000
                    // the call is only taken while at least two seconds remain before it expires
                    if (currentTime < expire - 2) {
                        dataArray[0] = agoId
                        dataArray[1] = rtm
                        dataArray[2] = remoteId
                        dataArray
                    } else
                        null
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                result = null
            }
            result
        }

        data?.run {
            val agoId = get(0)
            val rtm = get(1)
            val remoteId = get(2)
            if (agoId.isNullOrEmpty() || rtm.isNullOrEmpty() || remoteId.isNullOrEmpty())
                return
            CurrentAccount.instance.setFromPush()
            RtcManager.instance.join(agoId)
            val am = IMCore
            RtcManager.instance.rtcListener.channel = agoId
            am.getService(UserService::class.java)
                .login(UserSession.instance().uid, rtm)
            CallingServiceProvider.fromFcmPush(remoteId)
        }
    }

    private fun getConfig() {
        userModel.fetchAppConfig(object : ResponseObserver<AppConfigData>() {
            override fun onSuccess(response: BaseResponse<AppConfigData>?) {
                val data = response?.data
                data?.run {
                    if (stayTime > 0) {
                        DAU_TIME_STANDARD = stayTime
                    }
                }
                response?.data?.run {
                    CurrentAccount.instance.agoraId = agora
                    CurrentAccount.instance.isFbReport = isFbReport
                    CurrentAccount.instance.isTransfer = call_transfer
                    CurrentAccount.instance.costTiming = cost_timing
                    CurrentAccount.instance.firstTiming = first_timing
                    CurrentAccount.instance.setHeartbeatTiming(heartbeat)
                    CurrentAccount.instance.setAlubmPrice(album_price)

                    CurrentAccount.instance.officialUid = official.toString()
                    ConfigCenter.instance.store.putString("office_account", official.toString())
                    ConfigCenter.instance.store.putString("agora_id", agora)
                    ConfigCenter.instance.store.putBoolean("open_fb_report", isFbReport)
                    ConfigCenter.instance.store.putInt("lock_album_price", album_price)
                    ConfigCenter.instance.store.putString("whats_app_url", whatsapp)
                    ConfigCenter.instance.store.putInt("msg_notice_duration", msg_notice_duration)
                    matchingConfig?.matching_bottom_word?.let {
                        ConfigCenter.instance.store.putString("matching_bottom_word", GsonUtils.toJson(it))
                    }
                    matchingConfig?.matching_rotation_word?.let {
                        ConfigCenter.instance.store.putString("matching_rotation_word", GsonUtils.toJson(it))
                    }
                    matchingConfig?.matching_selection_word?.let {
                        ConfigCenter.instance.store.putString("matching_selection_word", GsonUtils.toJson(it))
                    }

                }
                handleDauUser()
            }

            override fun onFailure(e: Throwable?) {
                handleDauUser()
            }
        })
    }

    private fun getSystemConfig() {
        userModel.fetchSystemConfig(object : ResponseObserver<SystemConfigData>() {
            override fun onSuccess(response: BaseResponse<SystemConfigData>?) {
                response?.data?.also {
                    UserSession.instance().setShowDiscover(it.isDiscover_is_open)
                    ConfigCenter.instance.store.putBoolean("is_show_discover", it.isDiscover_is_open)
                    view?.hasShowDiscoverPage(it.isDiscover_is_open)
                }
            }

            override fun onFailure(e: Throwable?) {
                val isDiscover = (UserSession.instance().data as PreferenceStore).getBoolean("is_show_discover", false)
                view?.hasShowDiscoverPage(isDiscover)
            }
        })
    }

    private fun startReportStay() {
        val dis = Observable.interval(0, 1, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .map {
                it + 1L
            }
            .subscribe {
                StayReporter.report(it.toInt())
            }
        disposables += dis
    }

    override fun onBecameForeground() {
        handleDauUser()
    }

    override fun onBecameBackground() {
        handleDauUser()
    }

    private fun showRateScoreDialog() {
        if (GuidePrefs.instance.isGuideShown("rate_score")) {
            return
        }
        val disposable = Observable.timer(5, TimeUnit.MINUTES).compose(SchedulerTransformer()).subscribe {
            if (UserSession.instance().userRole != 4) {
                view?.showRateScoreDialog()
                GuidePrefs.instance.markGuideShown("rate_score")
            }
        }
        disposables += disposable
    }

    private fun startBroadcastInterval() {
        val disposable = Observable.interval(0, 5, TimeUnit.MINUTES).compose(SchedulerTransformer()).subscribe {
            getBroadcastInfo()
        }
        disposables += disposable
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: BusEvent) {
        when (event.code) {
            5201, 5202 -> view?.onAccountTokenError()
            5203 -> view?.onDeviceDisconnect()
            9018 -> {
                val disposable = Observable.timer(5, TimeUnit.SECONDS).compose(SchedulerTransformer()).subscribe {
                    UserRepo.homeApi.getRecommendAnchors(RequestParams().build())
                        .compose(ActivityLifecycleTransformer(null))
                        .subscribe(object : ResponseObserver<RecommendAnchorData>() {
                            override fun onSuccess(response: BaseResponse<RecommendAnchorData>?) {
                                if (response == null || !response.isSuccess) {
                                    return
                                }
                                if (response.data?.list.isNullOrEmpty()) {
                                    return
                                }
                                view?.onShowOtherGirlDialog(
                                    "finsh_recommond",
                                    response.data?.list,
                                    response.data?.anchor_count.toString()
                                )
                            }

                            override fun onFailure(e: Throwable?) {}
                        })
                }
                disposables += disposable
            }
        }
    }


    override fun onDetach() {
        disposables.forEach {
            it.dispose()
        }
        unRegisterEventBus()
        RtcManager.instance.leave()
        val appState = ListenerRegistry.instance
        synchronized(appState.listeners) {
            appState.listeners.remove(this)
        }
        IMCore.getService(MsgServiceObserver::class.java).observerConversationChange(this, false)
        synchronized(WebscoketManager.lock) {
            WebscoketManager.enabled = false
            WebscoketManager.connected = false
            WebscoketManager.reconnecting = false
            WebscoketManager.webSocket?.cancel()
            WebscoketManager.webSocket?.close(1001, "Active shutdown")
            synchronized(appState.listeners) {
                appState.listeners.remove(WebscoketManager)
            }
        }
    }


    override fun onConversationChange(conversation: Conversation) {
        Log.i("MainPresenter", "onConversationChange")
        IMCore.getService(ConversationService::class.java)
            .getUnReadCount(UserSession.instance().uid, object : UnReadCountListener {
                override fun onCount(count: Int) {
                    view?.updateImUnReadNum(count)
                }
            })
    }

    override fun onConversationDelete(list: List<Conversation>) {
        Log.i("MainPresenter", "onConversationDelete")
        IMCore.getService(ConversationService::class.java)
            .getUnReadCount(UserSession.instance().uid, object : UnReadCountListener {
                override fun onCount(count: Int) {
                    view?.updateImUnReadNum(count)
                }
            })
    }


    companion object {
        val tabLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    }
}
