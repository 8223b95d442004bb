package com.cb.peachu.imkit.holder

import android.view.View
import com.cb.peachu.imkit.R
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.video.videoplayer.DiscoverCoverVideo

/** One page of the video feed: the video's player, tagged with its row for the shared play state. */
class VideoRecommendHolder(itemView: View) : SuperViewHolder(itemView) {
    fun getPlayer(): DiscoverCoverVideo = getView(R.id.video_player)

    fun onBind(position: Int, data: BlurMsgVideoEntity) {
        val player = getPlayer()
        player.setUp(data.url, true, data.anchorName)
        player.setPlayTag("VideoRecommendHolder")
        player.setPlayPosition(position)
    }
}
