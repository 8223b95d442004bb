/*
 * Handles three click actions picked by type: opening the gift dialog during a call, confirming a
 * hang-up before the call is made, and opening a rank list item. Types 0 and 1 take a call-screen
 * holder as target and the CallActivity as data. Type 1 acts only while the activity's isEnable is
 * true. Any type other than 0 or 1 is treated as a rank click.
 */
package app.callkit.handlers

import android.content.Context
import android.os.Bundle
import android.view.View
import com.cb.peachu.baseres.AppAlertDialog
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.callkit.ui.GiftSendCallback
import com.cb.peachu.home.adapter.RankAdapter
import com.cb.report.EventReporter
import com.cb.router.provider.GiftServiceProvider
import com.net.httpworker.entity.RankData

/**
 * 通用「礼物/挂断确认」点击处理器。
 *
 * 用法：
 *  - [type] = 0, [target]=CallingHolder, [data]=CallActivity   发礼物按钮
 *  - [type] = 1, [target]=MakeCallHolder, [data]=CallActivity  挂断按钮（带二次确认弹窗）
 *  - [type] = 2, [target]=RankAdapter, [data]=RankData          排行榜点击
 */
class GiftClickListener(val target: Any?, val data: Any?, val type: Int) : View.OnClickListener {

  /**
   * Shortcut for the hang-up listener: the holder becomes target and the activity becomes data,
   * matching what type 1 casts.
   */
  constructor(activity: CallActivity, holder: CallActivity.MakeCallHolder) : this(holder, activity, 1)

  override fun onClick(v: View?) {
    when (type) {
      0 -> {
        val callingHolder = target as CallActivity.CallingHolder
        val activity = data as CallActivity
        val context: Context? = v!!.context
        // The keyboard is hidden before the gift dialog opens over the call.
        callingHolder.hideKeyboard()
        context?.let {
          val buyCallback = GiftSendCallback(callingHolder.callActivity, it)
          GiftServiceProvider.showGiftDialog(it, buyCallback)
        }
        // paySource is set after the dialog is shown but within the same click, and the reported
        // event carries the remote user's id as anchor_id.
        activity.paySource = "video_send_gift"
        val maps = mutableMapOf<String, String>()
        maps["anchor_id"] = CommonCallManager.instance.getRemoteUserId().toString()
        EventReporter.reportEvent("video_call_gift_drawer", maps)
      }
      1 -> {
        val activity = data as CallActivity
        val holder = target as CallActivity.MakeCallHolder
        if (activity.isEnable) {
          val context = v!!.context
          val showStr = context.getString(R.string.hang_up)
          val message = context.getString(R.string.hang_up_tip)
          val callActivity = holder.callActivity
          val listener = com.applovin.exoplayer2.a.CallbackAdapter(callActivity, 2)
          val dialog = AppAlertDialog()
          dialog.setOnButtonClickListener(listener)
          val bundle = Bundle()
          bundle.putString("message", message)
          bundle.putString("cancelText", "")
          bundle.putString("confirmText", showStr)
          dialog.showDialog(context, bundle)
        }
      }
      else -> RankAdapter.onRankItemClick(target as RankAdapter, data as RankData, v)
    }
  }
}
