/*
 * Routes a view click to one of thirteen branches picked by the type fixed at construction,
 * casting the untyped target to the class that branch expects. Type 0 toggles the call microphone
 * in place. Type 7 notifies the day-box dialog's listener and then dismisses it. The other
 * branches forward the target and the clicked view to a static handler on the target's class. Any
 * type outside 0 to 11 falls to the web page handler, and a target of the wrong class makes the
 * cast throw ClassCastException.
 */
package app.callkit.handlers

import android.util.Log
import android.view.View
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.callkit.ui.VideoFinishActivity
import com.cb.peachu.home.activity.ImgPreviewActivity
import com.cb.peachu.home.fragment.BHotFragment
import com.cb.peachu.home.fragment.HotFragment
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.programkit.CallGuideDialog
import com.cb.peachu.sign.DayBoxDialog
import com.cb.peachu.sign.LookAdGetCoinDialog
import com.cb.peachu.storeui.coin.DiamondsActivity
import com.cb.peachu.ugc.PhotoPreviewActivity
import com.cb.router.provider.SignServiceProvider
import com.cb.rtc.RtcManager
import com.library.common.base.BottomOptionDialog
import com.peach.web.WebActivity

/**
 * 通用 action 点击处理器。type 区分分支。
 */
class ActionClickListener(val target: Any?, val type: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (type) {
      0 -> (target as CallActivity.CallingHolder).let {
        val flMike = it.binding?.flMike
        if (flMike != null) {
          // 按麦克风按钮当前的激活状态设置本地音频流静音
          val activated = flMike.isActivated
          val manager = RtcManager.getInstance()
          if (manager.isInitialized) {
            manager.rtcEngine?.muteLocalAudioStream(activated)
          } else {
            Log.e("[ RtcManager ]", "RtcManager not init")
          }
          // The button state flips even when the engine is not initialised, so the icon can change
          // without any mute call reaching the engine.
          it.binding?.flMike?.isActivated = !activated
        }
      }
      1 -> VideoFinishActivity.dispatchAnchorMarkClick(target as VideoFinishActivity, v)
      2 -> ImgPreviewActivity.handleCloseClick(target as ImgPreviewActivity, v)
      3 -> BHotFragment.scrollToTopAndRefresh(target as BHotFragment, v)
      4 -> HotFragment.scrollToTopAndRefresh(target as HotFragment, v)
      5 -> ChattingActivity.onInputBoxClick(target as ChattingActivity, v)
      6 -> CallGuideDialog.onGuideClick(target as CallGuideDialog, v)
      7 -> {
        val dialog = target as DayBoxDialog
        // The listener gets onDataReady before onClose, and only then is the dialog dismissed
        // through the sign service provider rather than on the dialog instance.
        dialog.boxListener?.onDataReady()
        dialog.boxListener?.onClose()
        SignServiceProvider.dismissDayBoxDialog()
      }
      8 -> LookAdGetCoinDialog.lookAdClick(target as LookAdGetCoinDialog, v)
      9 -> DiamondsActivity.onActionViewClick(target as DiamondsActivity, v)
      10 -> PhotoPreviewActivity.onBackButtonClick(target as PhotoPreviewActivity, v)
      11 -> BottomOptionDialog.onOptionClick(target as BottomOptionDialog, v)
      else -> WebActivity.onActionViewClick(target as WebActivity, v)
    }
  }
}
