package contract

import com.net.httpworker.entity.FavLanguage

/**
 * The launch screen's ways out, chosen by SplashPresenter.
 */
interface SplashView {
    fun toMain()
    fun toRegister()
    fun toSetFavLanguage(favLanguageBeans: List<FavLanguage.FavLanguageBean>?)
    fun favSetLanguageSuccess()
    fun favSLanguageFailed()
}
