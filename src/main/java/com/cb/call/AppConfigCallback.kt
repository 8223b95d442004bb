/*
 * Takes the app config response, hands its agora settings to the RtcManager singleton, and only
 * logs failures.
 */
package com.cb.call

import android.util.Log
import com.cb.rtc.RtcManager
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AppConfigData
import app.rx.ResponseObserver

class AppConfigCallback : ResponseObserver<AppConfigData>(){
    override fun onSuccess(agora: BaseResponse<AppConfigData>?) {
        Log.i("Initializer", "CallAppInitializer onSuccess init :${agora?.data?.agora}")
        // When the response or its data is null, RtcManager is never configured.
        if (agora != null) {
            agora.data?.let {
                RtcManager.getInstance().configBean(it.agora)
            }
        }
    }

    override fun onFailure(e: Throwable?) {
        Log.i("Initializer", "CallAppInitializer onFailure init :${e?.message}")
    }

}
