/*
 * Callbacks through which the Home tab receives presenter results, each carrying one result such
 * as sign-in settings, greeting data or ad lists, or a bare prompt.
 */
package contract

import com.net.httpworker.entity.AdsBean
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.entity.SignInConfig

/**
 * What the Home tab shows for HomePresenter.
 */
interface HomeView {
    fun onIntoAOrB(typeface: String)
    fun onSignIn(config: SignInConfig?)
    fun onSayHi(data: SayHiData?, isNew: Boolean)
    fun onReward60sDialog(amount: Int)
    fun onAblumTips()
    fun onAdDialog(data: MutableList<AdsBean>)
    fun onFloatAd(bean: MutableList<AdsBean>)
}
