/*
 * Stores the default-checked favourite language from a successful response into device
 * preferences; failures change nothing.
 */
package com.cb.home

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.FavLanguage
import app.prefs.DevicePrefs
import app.rx.ResponseObserver

class FavLanguageListener: ResponseObserver<FavLanguage>() {
    override fun onSuccess(response: BaseResponse<FavLanguage>?) {
        val defaultCheck = response?.data?.isDefaultCheck
        // Null or empty values are skipped, keeping any stored preference.
        if (!defaultCheck.isNullOrEmpty()) {
            DevicePrefs.instance.setFavLanguage(defaultCheck)
        }
    }

    override fun onFailure(e: Throwable?) {

    }

}
