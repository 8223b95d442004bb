/*
 * Handles four click actions picked by type. Type 0 runs the in-call like flow: it plays the like
 * animation, asks the presenter to record a like for the remote user, shows the send-like layout
 * with its text, starts sendLikeAnim and posts a follow-up task on the layout 3500 ms later. Types
 * 1 to 3 forward their two values and the view to the rank header or chat adapter handlers. Any
 * other type is taken as type 3.
 */
package app.callkit.handlers

import android.view.View
import android.view.animation.LinearInterpolator
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.home.adapter.RankHeaderAdapter
import com.cb.peachu.imkit.adapter.ChattingAdapter
import com.cb.rtm.im.entity.custom.OfficialNotityMessage
import com.cb.rtm.im.entity.custom.OfficialPayActivityMessage
import com.net.httpworker.entity.RankData

/**
 * 通用「点赞」等点击处理器。
 *
 * type:
 *  0 - 主播点赞（播放动画 + 上报点赞 + 显示 send like UI）
 *  1 - 排行榜头部点击（RankHeaderAdapter.onHeaderItemClick）
 *  2 - 官方通知消息点击（ChattingAdapter.onOfficialNotifyClick）
 *  3 - 官方充值活动消息点击（ChattingAdapter.onPayActivityClick）
 */
class LikeClickListener(
  val target: Any?,
  val data: Any?,
  val type: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (type) {
      0 -> {
        val callingHolder = target as CallActivity.CallingHolder
        val activity = data as CallActivity
        callingHolder.binding?.likeImg?.playAnimation()
        activity.presenter?.doAnchorLike(CommonCallManager.instance.getRemoteUserId())
        callingHolder.binding?.sendLikeLayout?.visibility = View.VISIBLE
        callingHolder.binding?.sendLikeLottieTv?.text = callingHolder.callActivity.getString(R.string.send_you_like)
        // The animator is reconfigured on every click to 300 ms, no repeats and a linear curve
        // before it starts, so each like replays the same way.
        callingHolder.sendLikeAnim.duration = 300
        callingHolder.sendLikeAnim.repeatCount = 0
        callingHolder.sendLikeAnim.interpolator = LinearInterpolator()
        callingHolder.sendLikeAnim.start()
        callingHolder.binding?.sendLikeLayout?.postDelayed(com.applovin.exoplayer2.m.a.j_2(callingHolder, 2), 3500)
      }
      1 -> RankHeaderAdapter.onHeaderItemClick(target as RankHeaderAdapter, data as RankData, v)
      // Here the message comes first and the adapter second, the reverse of the type 3 call.
      2 -> ChattingAdapter.onOfficialNotifyClick(target as OfficialNotityMessage, data as ChattingAdapter, v)
      else -> ChattingAdapter.onPayActivityClick(target as ChattingAdapter, data as OfficialPayActivityMessage, v)
    }
  }
}
