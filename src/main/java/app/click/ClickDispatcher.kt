/*
 * Routes a view click to one of many screen or dialog handlers, chosen by the integer type fixed
 * at construction, and casts target to the class that branch expects. One listener class thus
 * serves many screens. The caller must pair each type with a matching target, or the cast throws
 * ClassCastException when the click happens.
 */
package app.click

import android.view.View
import android.widget.PopupWindow
import com.cb.peachu.favlan.FavLanguageActivity
import com.cb.peachu.home.activity.MainActivity
import com.cb.peachu.home.adapter.HotAnchorAdapterB
import com.cb.peachu.imkit.adapter.ChattingAdapter
import com.cb.peachu.imkit.dialog.DoNotDisturbDialog
import com.cb.peachu.imkit.ui.LikeMeFragment
import com.cb.peachu.imkit.ui.VideoRecommendActivity
import com.cb.peachu.mine.MineFragment
import com.cb.peachu.mine.activity.AboutActivity
import com.cb.peachu.mine.activity.SettingActivity
import com.cb.peachu.sign.DayBoxDialog
import com.cb.peachu.storeui.card.PayInsufficientDialog
import com.cb.peachu.storeui.coin.CoinChargeDialog
import com.cb.peachu.ugc.BlockTipDialog
import com.cb.peachu.ugc.ProfileActivity
import com.cb.report.EventReporter
import com.cb.router.provider.SignServiceProvider
import com.inmobi.media.n4_2
import com.net.httpworker.entity.AnchorBean

/**
 * 统一 OnClickListener，通过 type 区分逻辑
 */
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Types 0 through 15 have their own branches; any other value, including a negative one,
        // falls to the else branch, which still casts target.
        when (type) {
            0 -> FavLanguageActivity.onBackButtonClick(target as FavLanguageActivity, view)
            1 -> MainActivity.onTabClick(target as MainActivity, view)
            // Unlike its neighbours, type 2 takes the clicked item's AnchorBean as target rather
            // than the screen or adapter.
            2 -> HotAnchorAdapterB.onAnchorClick(target as AnchorBean, view)
            3 -> (target as PopupWindow).dismiss()
            4 -> ChattingAdapter.onMessageClick(target as ChattingAdapter, view)
            5 -> DoNotDisturbDialog.onConfirmClick(target as DoNotDisturbDialog, view)
            6 -> LikeMeFragment.onSeeWhoLikeClick(target as LikeMeFragment, view)
            7 -> VideoRecommendActivity.onBackClicked(target as VideoRecommendActivity, view)
            8 -> MineFragment.openChatCard(target as MineFragment, view)
            9 -> AboutActivity.onLogoClick(target as AboutActivity, view)
            10 -> SettingActivity.onSettingClick(target as SettingActivity, view)
            // Type 11 is handled inline: it dismisses through SignServiceProvider, then notifies
            // the dialog's optional listener, then sends the same close_daily_box event to each
            // analytics logger.
            11 -> {
                val dialog = target as DayBoxDialog
                SignServiceProvider.dismissDayBoxDialog()
                dialog.boxListener?.onClose()
                // Any of the three loggers may be null and is then skipped by the safe call; each
                // is given a null parameter bundle.
                EventReporter.thinkingAnalytics?.track("close_daily_box", null)
                EventReporter.firebaseAnalytics?.logEvent("close_daily_box", null)
                EventReporter.facebookLogger?.logEvent("close_daily_box", null)
            }
            12 -> PayInsufficientDialog.onChargeClick(target as PayInsufficientDialog, view)
            13 -> CoinChargeDialog.onCloseClicked(target as CoinChargeDialog, view)
            14 -> BlockTipDialog.onConfirmClicked(target as BlockTipDialog, view)
            15 -> ProfileActivity.onGenderClicked(target as ProfileActivity, view)
            else -> n4_2.a(target as n4_2, view)
        }
    }

}
