/*
 * Logs at warning level under a fixed tag only whether a request succeeded or failed, ignoring its
 * payload.
 */
package com.cb.store

import android.util.Log
import com.library.common.http.BaseResponse
import app.rx.ResponseObserver

class ResultLogger : ResponseObserver<Any>() {
    override fun onSuccess(response: BaseResponse<Any>?) {
        Log.w("Diamonds", "data:onSuccess")
    }

    override fun onFailure(e: Throwable?) {
        Log.w("Diamonds", "data:onFailure")
    }
}
