/*
 * Serves as one click listener for many screens, choosing behaviour by the integer kind and
 * casting target to the type that kind expects. A kind paired with the wrong target fails with
 * ClassCastException at click time. Any kind above 13, or below 0, falls to the else branch and is
 * treated as an EditProfileActivity. Kinds 1 to 8 and 10 to 13 only forward the clicked view to
 * one method on the target.
 */
package app.callkit.handlers

import android.view.View
import app.callkit.observer.AgreeCallObserver
import request.RequestParams as ParamsBuilder
import com.cb.call.R
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.home.activity.AnchorHomeActivity
import com.cb.peachu.home.activity.RankActivity
import com.cb.peachu.home.fragment.HotFragment
import com.cb.peachu.imkit.dialog.MessageMoreFuncDialog
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.imkit.ui.MessageFragment
import com.cb.peachu.imkit.ui.VideoRecommendActivity
import com.cb.peachu.mine.activity.ChatCardActivity
import com.cb.peachu.sign.DayBoxDialog
import com.cb.peachu.storeui.PayResultDialog
import com.cb.peachu.storeui.coin.CoinWillingnessDialog
import com.cb.peachu.storeui.coin.VipChargeWillingnessDialog
import com.cb.peachu.storeui.vip.VipPurchaseActivity
import com.cb.peachu.ugc.EditProfileActivity
import com.cb.router.provider.SignServiceProvider

class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 accepts an incoming call, and nothing runs unless the activity reports
                // isEnable.
                val act = target as CallActivity
                if (act.isEnable) {
                    // Called with false before any check; the refused and blacklist branches below
                    // call it again with true through the manager's callback, and the story and
                    // request paths leave it false.
                    act.aboutCallBtn(false)
                    act.setPaySource("accept_call")
                    val mgr = CommonCallManager.instance
                    // In story mode the pending story_user_not_operation disposable is cancelled
                    // and a strategy_call is started for the current user, returning before any
                    // channel check.
                    if (mgr.isInStoryMode()) {
                        val d = mgr.disposables["story_user_not_operation"]
                        d?.dispose()
                        mgr.startCall(mgr.getCurrentUserId(), "strategy_call")
                        return
                    }
                    val channel = mgr.getChannelName()
                    // A null or empty channel is recorded as a refused call and reported through
                    // showError instead of sending a request.
                    if (channel.isNullOrEmpty()) {
                        mgr.recordRefusedCall()
                        mgr.showError("agreeCall(),channel is null", false)
                    } else if (mgr.isRefused()) {
                        mgr.showToast(mgr.getContext().getString(R.string.not_answer))
                        mgr.callback?.aboutCallBtn(true)
                    } else if (mgr.isInBlacklist(mgr.userListLiveData.value)) {
                        mgr.callback?.aboutCallBtn(true)
                    } else {
                        // The agree request sends the channel under channel_name, and its result
                        // goes to AgreeCallObserver on the API model's scheduler.
                        val rs = mgr.getApiModel()
                        val ch = mgr.getChannelName()
                        val cb = AgreeCallObserver(mgr)
                        val p = ParamsBuilder()
                        p.put("channel_name", ch)
                        rs.subscribe(rs.api().agreeCall(p.build()), rs.scheduler, cb)
                    }
                }
            }

            1 -> (target as AnchorHomeActivity).handleBackClick(view)
            2 -> (target as RankActivity).handleClick(view)
            3 -> (target as HotFragment).onDayBoxStatusClick(view)
            4 -> (target as MessageMoreFuncDialog).onCloseClick(view)
            5 -> (target as ChattingActivity).onSendClick(view)
            6 -> (target as MessageFragment).handleClick(view)
            7 -> (target as VideoRecommendActivity).onReportClicked(view)
            8 -> (target as ChatCardActivity).onBackClick(view)
            9 -> {
                // Kind 9 closes the day box: the provider dismisses the dialog first, then the
                // listener, if set, gets onDataReady and then onClose.
                val dlg = target as DayBoxDialog
                val idx = DayBoxDialog.DEFAULT_INDEX
                SignServiceProvider.dismissDayBoxDialog()
                dlg.boxListener?.onDataReady()
                dlg.boxListener?.onClose()
            }

            10 -> (target as PayResultDialog).onDismissClick(view)
            11 -> (target as CoinWillingnessDialog).onBuyClicked(view)
            12 -> (target as VipChargeWillingnessDialog).onClick(view)
            13 -> (target as VipPurchaseActivity).onContinueClick(view)
            else -> (target as EditProfileActivity).onGirlClicked(view)
        }
    }
}
