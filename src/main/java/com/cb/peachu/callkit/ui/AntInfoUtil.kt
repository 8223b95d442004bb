package com.cb.peachu.callkit.ui

import android.view.View
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The pre-recorded video of a call, once prepared, takes the place of the live picture: the player
 * and its surface come to the front of the call screen, and the call goes on as connected
 * (f_2 case 4: playback, the call's start on the server, the host's scripted messages).
 * isAntAction is false for this video.
 */
object AntInfoUtil {
    fun sendAction2(
        isAntAction: Boolean,
        activity: CallActivity,
        rootView: View,
        videoPlayer: StandardGSYVideoPlayer?,
        surfaceContainer: View?,
        holder: CallActivity.CallingHolder
    ) {
        if (isAntAction || activity.isFinishing) return
        surfaceContainer?.visibility = View.VISIBLE
        videoPlayer?.visibility = View.VISIBLE
        videoPlayer?.bringToFront()
        androidx.window.embedding.f_2(holder, activity, 4).run()
    }
}
