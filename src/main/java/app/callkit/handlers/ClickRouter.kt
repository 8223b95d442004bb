/*
 * Dispatches a click to one of seventeen branches picked by the type given at construction,
 * casting the untyped target to the class that branch needs. Type 0 toggles the call screen's
 * emoji popup, type 12 shows the day-box reward ad, and type 15 finishes the web pay activity. The
 * remaining types pass the target and the view to a static handler on the target's class. Types
 * above 15 or below 0 all reach the photo purchase handler, and a mismatched target class throws
 * ClassCastException at the cast.
 */
package app.callkit.handlers

import android.view.View
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.callkit.ui.VideoFinishActivity
import com.cb.peachu.home.activity.AnchorHomeActivity
import com.cb.peachu.home.activity.ImgPreviewActivity
import com.cb.peachu.home.fragment.BHotFragment
import com.cb.peachu.home.fragment.HotFragment
import com.cb.peachu.imkit.adapter.VideoRecommendAdapter
import com.cb.peachu.imkit.ui.ConversationFragment
import com.cb.peachu.login.LoginActivity
import com.cb.peachu.mine.MineFragment
import com.cb.peachu.mine.activity.SettingActivity
import com.cb.peachu.programkit.ProgramGuideDialog
import com.cb.peachu.sign.DayBoxDialog
import com.cb.peachu.sign.LookAdGetCoinDialog
import com.cb.peachu.storeui.card.CardRewardsDialog
import com.cb.peachu.storeui.pay.NewWebPayActivity
import com.cb.peachu.ugc.PhotoPreviewActivity

class ClickRouter(val target: Any?, val type: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (type) {
      0 -> (target as CallActivity.CallingHolder).emojiPopup.toggle()
      1 -> VideoFinishActivity.dispatchLikeClick(target as VideoFinishActivity, v)
      2 -> AnchorHomeActivity.onChatClick(target as AnchorHomeActivity, v)
      3 -> ImgPreviewActivity.handleDiamondClick(target as ImgPreviewActivity, v)
      4 -> BHotFragment.onBroadcastClick(target as BHotFragment, v)
      5 -> HotFragment.onBroadcastClick(target as HotFragment, v)
      6 -> VideoRecommendAdapter.onCallClick(target as VideoRecommendAdapter, v)
      7 -> ConversationFragment.onActionViewClick(target as ConversationFragment, v)
      8 -> LoginActivity.onVisitorLoginClick(target as LoginActivity, v)
      9 -> MineFragment.openAbout(target as MineFragment, v)
      10 -> SettingActivity.onSettingItemClick(target as SettingActivity, v)
      11 -> ProgramGuideDialog.onGuideClick(target as ProgramGuideDialog, v)
      12 -> DayBoxDialog.showRewardAd(target as DayBoxDialog)
      13 -> LookAdGetCoinDialog.closeClick(target as LookAdGetCoinDialog, v)
      14 -> CardRewardsDialog.onKnowClicked(target as CardRewardsDialog, v)
      15 -> (target as NewWebPayActivity).finish()
      else -> PhotoPreviewActivity.onPurchaseClick(target as PhotoPreviewActivity, v)
    }
  }
}
