/*
 * Callbacks the main screen implements for its presenter: unread counts, account and device
 * session errors, and prompt dialogs.
 */
package contract

import com.net.httpworker.entity.AnchorBean

/**
 * What the main screen shows for MainPresenter.
 */
interface MainView {
    fun updateImUnReadNum(msgNum: Int)
    fun showServicePrivacyDialog()
    fun hasShowDiscoverPage(show: Boolean)
    fun showRateScoreDialog()
    fun onAccountTokenError()
    fun onDeviceDisconnect()
    fun onShowOtherGirlDialog(type: String, resultList: MutableList<AnchorBean>?, extra: String?)
}
