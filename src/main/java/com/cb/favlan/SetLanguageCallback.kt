/*
 * Finishes a setFavLanguage request: success saves the sent code to DevicePrefs and posts true to
 * the presenter's result, while failure only posts false.
 */
package com.cb.favlan

import app.prefs.DevicePrefs
import app.rx.ResponseObserver
import com.library.common.http.BaseResponse

class SetLanguageCallback(val code: String, val presenter: FavLanguagePresenter) : ResponseObserver<Any?>() {
    override fun onSuccess(o: BaseResponse<Any?>?) {
        DevicePrefs.instance.favLanguage = code
        presenter.result.value = true
    }

    override fun onFailure(e: Throwable?) {
        presenter.result.value = false
    }

}
