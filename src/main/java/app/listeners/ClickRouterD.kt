/*
 * A click listener that, by a fixed index, casts its target to the expected type and forwards the
 * click to that type's handler. It works like ClickRouterB and ClickRouterC, with its own index
 * table of 0 to 16. Any other index goes to the negative button of a BaseAlertDialog, where
 * ClickRouterC sends it to the positive one. The target is not always the screen: case 5 expects a
 * String, and case 9 a view binding. Case 8 opens a chat with the message's peer. Passing a target
 * of the wrong type only fails when the view is clicked.
 */
package app.listeners

import android.view.View
import com.cb.peachu.baseres.SuperLikeDialog
import com.cb.peachu.giftkit.GiftDialog
import com.cb.peachu.home.activity.MainActivity
import com.cb.peachu.home.dialog.RecommondDialog
import com.cb.peachu.home.fragment.HotFragment
import com.cb.peachu.imkit.adapter.ChattingAdapter
import com.cb.peachu.imkit.adapter.HistoryRecordAdapter
import com.cb.peachu.imkit.databinding.ActivityVideoRecommendBinding
import com.cb.peachu.imkit.dialog.MessageMoreFuncDialog
import com.cb.peachu.imkit.notification.MessageInApp
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.imkit.ui.VideoRecommendActivity
import com.cb.peachu.mine.activity.ChatCardActivity
import com.cb.peachu.programkit.UnlockProDialog
import com.cb.peachu.storeui.PayResultDialog
import com.cb.peachu.storeui.card.PayInsufficientDialog
import com.cb.peachu.storeui.coin.CoinWillingnessDialog
import com.cb.peachu.storeui.coin.FirstChargeDialog
import com.cb.peachu.ugc.EditProfileActivity
import com.library.common.base.BaseAlertDialog

// Routes a click to the handler chosen by index
class ClickRouterD(val target:Any , val index:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(index){
            0 -> SuperLikeDialog.onConfirmClick(target as SuperLikeDialog,v)
            1 -> GiftDialog.onSendClick(target as GiftDialog,v)
            2 -> MainActivity.onMenuClick(target as MainActivity,v)
            3 -> RecommondDialog.initViewClose(target as RecommondDialog,v)
            4 -> HotFragment.onDayBoxClick(target as HotFragment,v)
            // The target is the text itself, cast to String.
            5 -> ChattingAdapter.onTextClick(target as String,v)
            6 -> HistoryRecordAdapter.onUnderConstructionClick(target as HistoryRecordAdapter,v)
            7 -> MessageMoreFuncDialog.onMoreOptionClick(target as MessageMoreFuncDialog,v)
            // Opens a chat only when the in-app notification carries a message; v!! throws if the
            // view is null.
            8 -> {
                val messageInApp = target as MessageInApp
                if (messageInApp.message != null) {
                    ChattingActivity.startChatting(v!!.context, messageInApp.message?.peerId)
                }
            }
            // The target is the activity's view binding, not VideoRecommendActivity itself.
            9 -> VideoRecommendActivity.onNewGuideClicked(target as ActivityVideoRecommendBinding ,v)
            10 -> ChatCardActivity.onRechargeClick(target as ChatCardActivity,v)
            11 -> UnlockProDialog.onUnlockClick(target as UnlockProDialog,v)
            12 -> PayResultDialog.onConfirmClick(target as PayResultDialog,v)
            13 -> PayInsufficientDialog.onRechargeClick(target as PayInsufficientDialog,v)
            14 -> CoinWillingnessDialog.onCloseClicked(target as CoinWillingnessDialog,v)
            15 -> FirstChargeDialog.onBuyClick(target as FirstChargeDialog,v)
            16 -> EditProfileActivity.onBoyClicked(target as EditProfileActivity,v)
            else -> BaseAlertDialog.onNegativeClick(target as BaseAlertDialog,v)
        }
    }
}
