/*
 * Listens to the video player on the call screen. When playback completes, the call is hung up.
 * When playback is prepared, AntInfoUtil.sendAction2 is scheduled for 500 ms later. A failed play
 * is retried using a counter kept in the player's view tag. Both preparation and errors set the
 * isEnabled flag of VideoPlayManager to the opposite of isVida2.
 */
package com.cb.peachu.callkit.ui

import com.cb.peachu.callkit.CommonCallManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import player.VideoPlayerManager as VideoPlayManager

class VideoPlaybackCallback(
    private val isVida2: Boolean,
    private val holder: CallActivity.CallingHolder,
    private val activity: CallActivity
) : GSYSampleCallBack() {
    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        CommonCallManager.instance
            .hangUp("自动挂断，因为视频播放完了", true)
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        VideoPlayManager.getInstance().isEnabled = !isVida2
        holder.binding?.let {
            // The binding is read again inside the delayed block, so nothing is sent if it has
            // become null during the 500 ms.
            it.videoPlayer?.postDelayed({
                holder.binding?.let { binding ->
                    AntInfoUtil.sendAction2(
                        isAntAction = false,
                        activity = activity,
                        rootView = binding.root,
                        videoPlayer = binding.videoPlayer,
                        surfaceContainer = binding.surfaceContainer,
                        holder = holder
                    )
                }
            }, 500)
        }
    }

    override fun onPlayError(url: String?, vararg objects: Any?) {
        super.onPlayError(url, *objects)
        VideoPlayManager.getInstance().isEnabled = !isVida2
        val position = holder.binding?.videoPlayer?.tag
        // The tag holds a retry position. Above 2 the failure is only tracked. At 2 or below the
        // tag is incremented and playback restarts.
        if (position != null && position is Int) {
            // Example: starting from a tag of 0, errors move the tag to 1, 2 and 3 with a restart
            // after each. The fourth error sees 3 and is only tracked.
            if (position > 2) {
                CommonCallManager.instance.trackEvent("假视频播放失败")
            } else {
                holder.binding?.videoPlayer?.tag = position + 1
                holder.binding?.videoPlayer?.startPlayLogic()
            }
        } else {
            // A tag that is missing or not an Int is tracked with its own event and is never
            // retried.
            CommonCallManager.instance.trackEvent("假视频播放失败 position null")
        }
    }
}
