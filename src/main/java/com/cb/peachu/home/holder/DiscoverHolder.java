/*
 * Binds an anchor's cover video to the video player in a list item. One option builder is made per
 * holder and reused, so each onBind overwrites the previous settings before build applies them to
 * the player. The player is looked up in initView during construction, which must happen before
 * onBind uses it.
 */
package com.cb.peachu.home.holder;

import android.view.View;

import com.cb.peachu.home.R;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.AnchorBean;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.video.videoplayer.DiscoverCoverVideo;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class DiscoverHolder extends SuperViewHolder {

    public static final String TAG = "DiscoverHolder";

    private DiscoverCoverVideo gsyVideoPlayer;
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public DiscoverHolder(View itemView) {
        super(itemView);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        initView();
    }

    /**
     * Playback loops, caches while playing and ignores touch. TAG together with position
     * identifies which list item a playing video belongs to.
     */
    public void onBind(int position, AnchorBean item) {
        String coverVideo = item.getCover_video();
        //封面视频
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(coverVideo)
                .setLooping(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        gsyVideoPlayer.isIfCurrentIsFullscreen();
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {

                    }
                }).build(gsyVideoPlayer);
        gsyVideoPlayer.loadCoverImage(coverVideo, 0);
        // This is a static call, so the show type it sets is global to the player library, not
        // just to this item.
        GSYVideoType.setShowType(4);
    }

    private void initView() {
        gsyVideoPlayer = getView(R.id.video_player);
    }

    public DiscoverCoverVideo getPlayer() {
        return gsyVideoPlayer;
    }

}
