/*
 * Builds a fresh GSYVideoOptionBuilder for looping, cached playback tagged "CallActivity",
 * starting at position zero, with touch gestures off and start-after-prepared disabled.
 */
package com.cb.peachu.callkit.ui

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder as VideoOptionBuilder

internal object CallActivityCallingHolderGsyVideoOptionBuilder2 : () -> VideoOptionBuilder {
    override fun invoke(): VideoOptionBuilder {
        return VideoOptionBuilder().setIsTouchWiget(false).setLooping(true).setVideoTitle("title").setCacheWithPlay(true).setRotateViewAuto(true).setLockLand(true).setPlayTag("CallActivity").setShowFullAnimation(true).setNeedLockFull(false).setPlayPosition(0).setStartAfterPrepared(false)
    }
}
