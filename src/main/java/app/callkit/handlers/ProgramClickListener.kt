/*
 * Handles four program-related clicks picked by type. Type 0 opens the in-call program dialog for
 * the remote user with the activity's program list and the channel id, and hands results to a
 * ProgramBuyResultHandler built from the activity and the holder. The other types forward the
 * target, its item and the view to the anchor, chat item or program list handlers. Every type
 * other than 0 to 2 goes to the program list.
 */
package app.callkit.handlers

import android.view.View
import app.im.Message2 as ChatItem
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.callkit.ui.ProgramBuyResultHandler
import com.cb.peachu.home.adapter.HotAnchorAdapterB
import com.cb.peachu.imkit.adapter.ChattingAdapter
import com.cb.peachu.programkit.ProgramListAdapter
import com.cb.router.provider.ProgramProvider
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.ProgramList

/**
 * 通用「节目相关」点击处理器。
 *
 * type:
 *  0 - CallActivity 通话中打开节目弹窗
 *  1 - HotAnchorAdapterB 主播点击
 *  2 - ChattingAdapter 消息点击
 *  3 - ProgramListAdapter 节目列表项
 */
class ProgramClickListener(
  val target: Any?,
  val data: Any?,
  val type: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (type) {
      0 -> {
        val callActivity = target as CallActivity
        val holder = data as CallActivity.CallingHolder
        // The pay source is tagged as a program order before the dialog opens, replacing any
        // earlier value such as the gift source.
        callActivity.paySource = "video_order_programme"
        val callUserId = CommonCallManager.instance.getRemoteUserId()
        val channelId = CommonCallManager.instance.getChannelId()
        ProgramProvider.showProgramDialogInCall(
          v!!.context, callUserId, callActivity.programList, channelId, false, ProgramBuyResultHandler(callActivity, holder)
        )
      }
      1 -> HotAnchorAdapterB.onAnchorClick(target as HotAnchorAdapterB, data as AnchorBean, v)
      2 -> ChattingAdapter.onChatItemClick(target as ChattingAdapter, data as ChatItem, v)
      else -> ProgramListAdapter.onProgramClick(target as ProgramListAdapter, data as ProgramList, v)
    }
  }
}
