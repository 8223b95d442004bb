/*
 * Receives a broadcast response and republishes its list through EventBus; failures are dropped
 * silently.
 */
package com.cb.home

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.BroadcastEntity
import app.rx.ResponseObserver
import org.greenrobot.eventbus.EventBus

class BroadcastListener : ResponseObserver<BroadcastEntity>() {
    override fun onSuccess(response: BaseResponse<BroadcastEntity>?) {
        response?.apply {
            data?.apply {
                list?.apply {
                    // Sticky, so later subscribers still get the latest list; any null level posts
                    // nothing.
                    EventBus.getDefault().postSticky(this)
                }
            }
        }
    }

    override fun onFailure(e: Throwable?) {
    }
}
