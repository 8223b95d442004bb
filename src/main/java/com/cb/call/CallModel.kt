package com.cb.call

import androidx.lifecycle.Lifecycle
import api.CallService
import app.rx.RequestHelper
import com.library.common.http.BaseResponse
import io.reactivex.Observable

/**
 * The call engine's requests as a model: its service, sent through RequestHelper. The engine
 * outlives the call screens, so its requests are bound to no screen's lifecycle (scheduler and
 * observer are the lifecycle the callers pass: none).
 */
class CallModel(private val service: CallService) : RequestHelper() {
    @JvmField val scheduler: Lifecycle? = null
    @JvmField val observer: Lifecycle? = null

    fun getService(): CallService = service

    fun api(): CallService = service

    /** Sends a request whose answer nobody waits for. */
    fun <T> execute(observable: Observable<BaseResponse<T>>?, lifecycle: Lifecycle?) = subscribe(observable, lifecycle)
}
