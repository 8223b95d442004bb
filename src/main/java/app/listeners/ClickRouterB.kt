/*
 * A single View.OnClickListener type serves many screens: each instance pairs a target object with
 * an index, and onClick casts the target to the type that index expects and forwards the view to
 * that type's handler. The creator must pass a target of the matching type, or the cast fails with
 * ClassCastException only when the click happens. Any index other than 0 to 14 falls through to
 * SuperLikeDialogBak, so renumbering or inserting cases changes what existing listeners do.
 */
package app.listeners

import android.view.View
import com.cb.peachu.baseres.AppAlertDialog
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.favlan.FavLanguageActivity
import com.cb.peachu.home.activity.ImgPreviewActivity
import com.cb.peachu.home.adapter.HotAnchorAdapterB
import com.cb.peachu.imkit.adapter.ChattingAdapter
import com.cb.peachu.imkit.adapter.ConversationHeaderAdapter
import com.cb.peachu.imkit.dialog.DoNotDisturbDialog
import com.cb.peachu.mine.MineFragment
import com.cb.peachu.mine.activity.SettingActivity
import com.cb.peachu.sign.LookAdGetVipDialog
import com.cb.peachu.storeui.card.InsufficientBalanceDialog
import com.cb.peachu.storeui.vip.VipChargeDialog
import com.cb.peachu.ugc.ProfileActivity
import com.cb.router.provider.UGCServiceProvider
import com.net.httpworker.entity.AnchorBean
import com.ui.view.dialog.SuperLikeDialogBak

// Routes a click to the handler chosen by index
class ClickRouterB(val target:Any , val index:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        // Example: ClickRouterB(dialog, 8) casts dialog to DoNotDisturbDialog and calls
        // onCancelClick.
        when(index){
            0 -> AppAlertDialog.onActionClick(target as AppAlertDialog,v)
            1 -> CallActivity.handleBroadcastEventClick(target as CallActivity,v)
            // Handled inline: hides the keyboard, then opens the pre-report dialog for the current
            // call's peer; v!! throws if the click arrives with a null view.
            2 -> {
                (target as CallActivity.CallingHolder).hideKeyboard()
                UGCServiceProvider.showPreReportDia(
                    v!!.context, 3,
                    CommonCallManager.instance.getPeerUid().toString()
                )
            }
            3 -> FavLanguageActivity.onSaveButtonClick(target as FavLanguageActivity,v)
            4 -> ImgPreviewActivity.handleReportClick(target as ImgPreviewActivity,v)
            // Here the target is an AnchorBean data item, not the adapter.
            5 -> HotAnchorAdapterB.onAnchorClick(target as AnchorBean,v)
            6 -> ChattingAdapter.onItemClick(target as ChattingAdapter,v)
            7 -> ConversationHeaderAdapter.onOfficeLayoutClick(target as ConversationHeaderAdapter,v)
            8 -> DoNotDisturbDialog.onCancelClick(target as DoNotDisturbDialog,v)
            9 -> MineFragment.shareApp(target as MineFragment,v)
            10 -> SettingActivity.onItemClick(target as SettingActivity,v)
            11 -> LookAdGetVipDialog.closeClick(target as LookAdGetVipDialog,v)
            12 -> InsufficientBalanceDialog.onCloseClicked(target as InsufficientBalanceDialog,v)
            13 -> VipChargeDialog.onChargeClick(target as VipChargeDialog,v)
            14 -> ProfileActivity.onNickNameClicked(target as ProfileActivity,v)
            else -> SuperLikeDialogBak.onCloseClick(target as SuperLikeDialogBak,v)
        }
    }
}
