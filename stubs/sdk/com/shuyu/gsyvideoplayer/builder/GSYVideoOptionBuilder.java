// Stand-in for GSYVideoPlayer's option builder (not served): keeps the url, looping and callback
// and hands them to the player stand-in in build(); the other options are accepted and unused.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * In this stub build() hands the player only the url, play tag, position and callback, with
 * caching off and an empty title; looping and the other setters change nothing, unlike
 * GSYVideoPlayer's builder, which applies them.
 */
public class GSYVideoOptionBuilder {
    private String url;
    private boolean looping;
    private GSYSampleCallBack callBack;
    private String playTag = "";
    private int playPosition = -1;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        this.playTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean value) {
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String value) {
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean value) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean value) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean value) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean value) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean value) {
        return this;
    }

    public GSYVideoOptionBuilder setStartAfterPrepared(boolean value) {
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        if (player == null) return;
        player.setUp(url, false, "");
        player.setPlayTag(playTag);
        player.setPlayPosition(playPosition);
        player.setVideoAllCallBack(callBack);
    }
}
