/*
 * Builds a DiscoverCoverVideo, makes it the whole content view, sets it up with the address from
 * the "url" extra and starts playing it at once. The player is kept in a field so that pausing the
 * screen pauses the video and destroying the screen releases the player. startActivity does
 * nothing for a null context and passes a null url on unchanged.
 */
package com.cb.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.video.videoplayer.DiscoverCoverVideo

/** Plays one video full screen: the address comes as the "url" extra. */
class VideoPlayerActivity : Activity() {
    private var player: DiscoverCoverVideo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val video = DiscoverCoverVideo(this)
        player = video
        setContentView(video)
        video.setUp(intent.getStringExtra("url"), true, "")
        video.startPlayLogic()
    }

    override fun onPause() {
        super.onPause()
        player?.onVideoPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context?, url: String?) {
            context ?: return
            context.startActivity(Intent(context, VideoPlayerActivity::class.java).putExtra("url", url))
        }
    }
}
