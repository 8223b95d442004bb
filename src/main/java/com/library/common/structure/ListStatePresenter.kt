package com.library.common.structure

import app.rx.ResponseObserver
import app.rx.lifecycle.ActivityLifecycleTransformer
import com.library.common.http.BaseResponse
import io.reactivex.Observable
import n9.ListRequester

/**
 * Loads one page of a list through its requester on each start, and tells the requester's list
 * view the state: finished, no network, or empty (no rows after the load).
 */
open class ListStatePresenter<T> : BaseNoUIPresenter() {
    interface ListView<T> {
        fun onRequestFinish()
        fun onNetError()
        fun onEmptyView()
    }

    /** The request of the current page, what to do with its data, and how many rows the list holds. */
    interface ListRequest<T> {
        fun getRequest(): Observable<out BaseResponse<out T>>?
        fun onDataLoadSuccess(data: T?)
        fun getDataCount(): Int
    }

    var request: ListRequest<T>? = null

    fun setRequest(requester: ListRequester<T>) {
        this.request = requester
    }

    override fun start() {
        val requester = request ?: return
        @Suppress("UNCHECKED_CAST")
        val view = requester as? ListView<T>
        @Suppress("UNCHECKED_CAST")
        (requester.getRequest() as? Observable<BaseResponse<T>> ?: return).compose(ActivityLifecycleTransformer<BaseResponse<T>>(null))
            .subscribe(object : ResponseObserver<T>() {
                override fun onSuccess(response: BaseResponse<T>?) {
                    view?.onRequestFinish()
                    if (response?.isSuccess != true) {
                        view?.onNetError()
                        return
                    }
                    requester.onDataLoadSuccess(response.data)
                    if (requester.getDataCount() <= 0) view?.onEmptyView()
                }

                override fun onFailure(e: Throwable?) {
                    view?.onRequestFinish()
                    view?.onNetError()
                }
            })
    }

    override fun onDetach() {}
}
