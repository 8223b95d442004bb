/*
 * A click listener that, by a fixed index, casts its target to the expected screen or dialog type
 * and forwards the click to that type's handler.
 */
package app.listeners

import android.view.View
import com.cb.peachu.baseres.SuperLikeDialog
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.home.activity.MainActivity
import com.cb.peachu.home.fragment.HomeFragment
import com.cb.peachu.home.fragment.HotFragment
import com.cb.peachu.imkit.dialog.IntimacyExplainDialog
import com.cb.peachu.imkit.ui.VideoRecommendActivity
import com.cb.peachu.mine.activity.SettingActivity
import com.cb.peachu.programkit.UnlockProDialog
import com.cb.peachu.sign.DayBoxAnchorAdapter
import com.cb.peachu.storeui.PayResultDialog
import com.cb.peachu.storeui.card.PayInsufficientDialog
import com.cb.peachu.storeui.coin.FirstChargeDialog
import com.cb.peachu.storeui.vip.VipPurchaseActivity
import com.cb.peachu.ugc.BlockTipDialog
import com.cb.peachu.ugc.ProfileActivity
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.SignServiceProvider
import com.inmobi.media.w7_2
import com.library.common.base.BaseAlertDialog

// Routes a click to the handler chosen by index
class ClickRouterC(val target:Any , val index:Int):View.OnClickListener {
    /**
     * Same scheme as ClickRouterB, with its own table: the index picks both the cast type of
     * target and the handler that receives the click. Indices 0 to 16 are listed; any other index
     * is treated as the positive button of a BaseAlertDialog, the counterpart of ClickRouterD,
     * which routes its default to the negative button. Case 1 ignores the view and only shows the
     * calling keyboard. Case 9 is handled inline: it starts a "box_call" to the adapter's selected
     * anchor when one is set, and it dismisses the day box dialog either way. A target whose type
     * does not match its index throws ClassCastException at click time.
     */
    override fun onClick(v: View?) {
        when(index){
            0 -> SuperLikeDialog.onCloseClick(target as SuperLikeDialog,v)
            1 -> (target as CallActivity.CallingHolder).showKeyboard()
            2 -> MainActivity.onTabClick(target as MainActivity,v)
            3 -> HomeFragment.handleNewPackClick(target as HomeFragment,v)
            4 -> HotFragment.onRankClick(target as HotFragment,v)
            5 -> IntimacyExplainDialog.onCloseClick(target as IntimacyExplainDialog,v)
            6 -> VideoRecommendActivity.onHistoryClicked(target as VideoRecommendActivity,v)
            7 -> SettingActivity.onOptionClick(target as SettingActivity,v)
            8 -> UnlockProDialog.onCloseClick(target as UnlockProDialog,v)
            9 -> {
                val selectAnchor = (target as DayBoxAnchorAdapter).selectAnchor
                // With no anchor selected no call starts, but the dialog is still dismissed.
                if (selectAnchor != null) {
                    CallingServiceProvider.call("box_call", selectAnchor.id.toString())
                }
                SignServiceProvider.dismissDayBoxDialog()
            }
            10 -> PayResultDialog.onCloseClick(target as PayResultDialog,v)
            11 -> PayInsufficientDialog.onCloseClick(target as PayInsufficientDialog,v)
            12 -> FirstChargeDialog.onCloseClick(target as FirstChargeDialog,v)
            13 -> VipPurchaseActivity.onBackClick(target as VipPurchaseActivity,v)
            14 -> BlockTipDialog.onCancelClicked(target as BlockTipDialog,v)
            15 -> ProfileActivity.onIntroductionClicked(target as ProfileActivity,v)
            16 -> w7_2.a(target as w7_2,v)
            else -> BaseAlertDialog.onPositiveClick(target as BaseAlertDialog,v)
        }
    }
}
