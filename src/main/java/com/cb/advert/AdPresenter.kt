/*
 * Reports that an ad of a given type was watched, then fetches that type's view configuration and
 * publishes it through LiveData for observers. lookAd chains into getAdViewConfig whether the
 * report succeeds or fails. Both requests go through one lazily built AdModel tied to the
 * presenter's lifecycle.
 */
package com.cb.advert

import androidx.lifecycle.MutableLiveData
import app.rx.ResponseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.ad.ViewConfig
import com.net.httpworker.model.AdModel
import request.RequestParams

class AdPresenter : BaseNoUIPresenter() {
    override fun start() {}

    private val model: AdModel by lazy {
        AdModel(lifecycle)
    }

    private val _viewConfigData: MutableLiveData<ViewConfig?> by lazy {
        MutableLiveData<ViewConfig?>()
    }

    /**
     * Set at construction, which forces the lazy _viewConfigData at that point; it exposes the
     * same MutableLiveData instance, so callers can also write to it.
     */
    val mViewConfigData: MutableLiveData<ViewConfig?> = _viewConfigData

    override fun onDetach() {}

    fun lookAd(type: String) {
        val observer = object : ResponseObserver<Any?>() {
            override fun onFailure(e: Throwable?) {
                getAdViewConfig(type)
            }

            override fun onSuccess(response: BaseResponse<Any?>?) {
                getAdViewConfig(type)
            }
        }
        val params = RequestParams()
        params.put("type", type)
        model.request(model.api.lookAd(params.build()), model.lifecycle, observer)
    }

    fun getAdViewConfig(type: String) {
        val observer = object : ResponseObserver<ViewConfig?>() {
            override fun onSuccess(response: BaseResponse<ViewConfig?>?) {
                response?.data?.let {
                    // Only a non-null payload is published; a null body or a failure keeps the
                    // last value. Assigning value rather than posting it requires this callback to
                    // run on the main thread.
                    _viewConfigData.value = it
                }
            }

            override fun onFailure(e: Throwable?) {

            }

        }
        val params = RequestParams()
        params.put("type", type)
        model.request(model.api.getAdViewConfig(params.build()), model.lifecycle, observer)
    }
}
