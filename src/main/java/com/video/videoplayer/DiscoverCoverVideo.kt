package com.video.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import imageloader.GlideOptionsHolder

/** The cover video player of the discover rows and the chat screen's video card. */
open class DiscoverCoverVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {
    private val cover = ImageView(context).also { addView(it, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    /** Shows the video's picture (placeholder res until it loads) under the player. */
    fun loadCoverImage(url: String?, res: Int) = GlideOptionsHolder.loadImage(context, url, cover, res)
}
