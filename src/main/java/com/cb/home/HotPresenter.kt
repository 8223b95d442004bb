/*
 * Sends the user's role to the view, then starts two requests: the language list and the day-box
 * config. The view asks for host pages through getAnchorList, and each answer goes to onAnchorList
 * or onAnchorNetError. The latest day-box config is kept in dayBox, and the three getters read
 * from it. Every request goes through homeModel.subscribeWithCallback with homeModel.lifecycle.
 */
package com.cb.home

import androidx.lifecycle.MutableLiveData
import app.prefs.UserSession
import app.rx.ResponseObserver
import com.facebook.appevents.k_2
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.DayBoxConfig
import com.net.httpworker.model.HomeModel
import request.RequestParams
import x1.HotView

/**
 * The host list: its pages by content language, the language list and the day-box state.
 */
class HotPresenter : BaseUIPresenter<HotView>() {
    /**
     * Being lazy, lifecycle is read at the first request, which start() makes, not when the
     * presenter is built.
     */
    private val homeModel by lazy { HomeModel(lifecycle) }
    private val countryCode by lazy { MutableLiveData<String?>() }
    private var dayBox: DayBoxConfig? = null

    fun getCountryCodeLiveData(): MutableLiveData<String?> = countryCode

    override fun start() {
        getView()?.onMyRole(UserSession.getInstance().getUserRole())
        getLanguageList()
        refreshDayBoxConfig()
    }

    private fun getLanguageList() {
        homeModel.subscribeWithCallback(homeModel.api.getCountry(k_2.x), homeModel.lifecycle,
            object : ResponseObserver<CountryData>() {
                override fun onSuccess(response: BaseResponse<CountryData>?) {
                    if (response != null && response.isSuccess) {
                        val list = response.data?.list
                        // The same list goes in as both arguments, and a failed answer leaves the
                        // view as it was.
                        getView()?.onLanguageList(list, list)
                    }
                }

                override fun onFailure(e: Throwable?) {}
            })
    }

    /** category 0 is the plain list; isManual tells the view whether the user asked for it. */
    fun getAnchorList(page: Int, code: String?, isManual: Boolean, category: Int) {
        val params = RequestParams()
        params.put("page", page)
        // A null code asks the server for every language.
        params.put("language", code ?: "ALL")
        params.put("category", category)
        homeModel.subscribeWithCallback(homeModel.api.getAnchorList(params.build()), homeModel.lifecycle,
            object : ResponseObserver<AnchorListData>() {
                override fun onSuccess(response: BaseResponse<AnchorListData>?) {
                    // A null or failed answer shows the same error as a network failure.
                    if (response == null || !response.isSuccess) {
                        getView()?.onAnchorNetError()
                        return
                    }
                    getView()?.onAnchorList(isManual, response.data?.list, response.data?.recommend == true)
                }

                override fun onFailure(e: Throwable?) {
                    getView()?.onAnchorNetError()
                }
            })
    }

    /**
     * These stay null until a refresh succeeds, and each later success replaces the config.
     */
    fun getLeftSeconds(): Long? = dayBox?.left_seconds

    fun getTotalSeconds(): Long? = dayBox?.total_seconds

    fun getTurntableConfig(): List<String>? = dayBox?.turntable

    fun refreshDayBoxConfig() {
        homeModel.subscribeWithCallback(homeModel.api.getDayBoxConfig(RequestParams().build()), homeModel.lifecycle,
            object : ResponseObserver<DayBoxConfig>() {
                override fun onSuccess(response: BaseResponse<DayBoxConfig>?) {
                    // A failed answer keeps the previous dayBox and does not tell the view.
                    val config = response?.takeIf { it.isSuccess }?.data ?: return
                    dayBox = config
                    val left = config.left_seconds
                    // This is minutes and seconds, with no cap on minutes: 125 gives "02:05" and
                    // 3600 gives "60:00".
                    val time = String.format("%02d:%02d", left / 60, left % 60)
                    // The flag is true once no seconds are left.
                    getView()?.onDayBoxConfig(left <= 0, time)
                }

                override fun onFailure(e: Throwable?) {}
            })
    }

    override fun onDetach() {}
}
