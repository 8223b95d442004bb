/*
 * Callbacks from HotPresenter to the host list screen: the daily box setting, a host list or its
 * network failure, the user's role, the label and language filters, and a like's outcome with its
 * count.
 */
package x1

import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.HomeLabel

/**
 * What the host list shows for HotPresenter.
 */
interface HotView {
    fun onDayBoxConfig(openBox: Boolean, time: String?)
    fun onAnchorNetError()
    fun onAnchorList(isManual: Boolean, list: MutableList<AnchorBean>?, isRecommond: Boolean)
    fun onMyRole(role: Int)
    fun onLabelList(labels: MutableList<HomeLabel>?)
    fun onLanguageList(languages: MutableList<CountryBean>?, newLanguages: MutableList<CountryBean>?)
    fun onLikeResult(userId: String?, like: Boolean, likeNum: Int)
}
