/*
 * Routes the launch. start decides from the saved token alone before any request is made. Only
 * with a token does the favourite-language request run, and its answer picks one of the view's
 * three destinations. The view calls setFavLanguage after the user picks a language.
 */
package com.cb.home

import app.prefs.DevicePrefs
import app.prefs.UserSession
import app.rx.ResponseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.model.UserModel
import contract.SplashView

/**
 * Decides where the launch goes: no saved session → sign-in; a session whose favourite content
 * language is not set on the server → choose one; otherwise (or when the server cannot say) → main.
 */
class SplashPresenter : BaseUIPresenter<SplashView>() {
    /**
     * Built on first use, with the presenter's lifecycle passed to the model.
     */
    private val userModel: UserModel by lazy { UserModel(lifecycle) }

    override fun start() {
        if (!UserSession.getInstance().hasToken()) {
            view?.toRegister()
            return
        }
        userModel.getFavLanguage(object : ResponseObserver<FavLanguage>() {
            override fun onSuccess(response: BaseResponse<FavLanguage>?) {
                val data = response?.data
                // A successful answer whose data says unset is the only path to the picker. A
                // refusal, missing data or a set flag falls through to main, as a failure does, so
                // a server fault does not stop the launch.
                if (response?.isSuccess == true && data != null && !data.isIs_set) {
                    view?.toSetFavLanguage(data.list)
                } else {
                    view?.toMain()
                }
            }

            override fun onFailure(e: Throwable?) {
                view?.toMain()
            }
        })
    }

    fun setFavLanguage(language: String) {
        userModel.setFavLanguage(language, object : ResponseObserver<Any?>() {
            override fun onSuccess(response: BaseResponse<Any?>?) {
                if (response?.isSuccess == true) {
                    // Saved on the device only after the server accepts it, so a refusal leaves
                    // the device's value as it was.
                    DevicePrefs.instance.setFavLanguage(language)
                    view?.favSetLanguageSuccess()
                } else {
                    view?.favSLanguageFailed()
                }
            }

            override fun onFailure(e: Throwable?) {
                view?.favSLanguageFailed()
            }
        })
    }

    override fun onDetach() {}
}
