/*
 * Handles four click actions picked by type. Unlike GiftClickListener, type 0 takes the
 * CallActivity as target and the CallingHolder as the second argument. Type 0 asks for hang-up
 * confirmation only while isEnable is true, hiding the keyboard first and building an
 * AppAlertDialog whose button listener is a CallbackAdapter with code 1, where GiftClickListener
 * passes 2. Other types forward both values and the view to the rank header, chat media or VIP
 * dialog handlers. Every type from 3 up, and any negative type, reaches the VIP branch.
 */
package app.callkit.handlers

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import com.cb.peachu.baseres.AppAlertDialog
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.home.adapter.RankHeaderAdapter
import com.cb.peachu.imkit.adapter.ChattingAdapter
import com.cb.peachu.storeui.vip.VipWillingnessDialog
import com.luck.picture.lib.entity.LocalMedia
import com.net.httpworker.entity.RankData

/**
 * 通用「挂断/弹窗版本的二次确认」点击处理器。
 *
 * type:
 *  0 - CallActivity 通话中的挂断按钮（含挂断二次确认弹窗）
 *  1 - 排行榜头部点击（RankHeaderAdapter.onHeaderAvatarClick）
 *  2 - ChattingAdapter 媒体点击
 *  3 - VipWillingnessDialog 点击
 */
class HangUpClickListener(
  val target: Any?,
  val holder: Any?,
  val type: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (type) {
      0 -> {
        val activity = target as CallActivity
        // This local holder shadows the property of the same name and is the cast CallingHolder
        // used below.
        val holder = holder as CallActivity.CallingHolder
        if (activity.isEnable) {
          val context = v!!.context
          holder.hideKeyboard()
          val showStr = context.getString(R.string.hang_up)
          val message = context.getString(R.string.hang_up_tip)
          val callActivity = holder.callActivity
          val listener = com.applovin.exoplayer2.a.CallbackAdapter(callActivity, 1)
          val dialog = AppAlertDialog()
          dialog.setOnButtonClickListener(listener)
          val bundle = Bundle()
          bundle.putString("message", message)
          bundle.putString("cancelText", "")
          bundle.putString("confirmText", showStr)
          dialog.showDialog(context, bundle)
        }
      }
      1 -> RankHeaderAdapter.onHeaderAvatarClick(target as RankHeaderAdapter, holder as RankData, v)
      2 -> ChattingAdapter.onMediaClick(target as ChattingAdapter, holder as LocalMedia, v)
      else -> VipWillingnessDialog.onDialogClick(target as ValueAnimator, holder as VipWillingnessDialog, v)
    }
  }
}
