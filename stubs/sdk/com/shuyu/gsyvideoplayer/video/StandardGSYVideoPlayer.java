// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served): an empty video area with a
// start button and the playback callback; starting records the row in VideoPlayerManager and the state (2 = playing, 5 = paused);
// there is no player to decode the video.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import player.VideoPlayerManager;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final TextView startButton;
    private int currentState;
    private String url;
    private String playTag = "";
    private int playPosition = -1;
    private com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack callBack;
    private Object effectFilter;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        startButton = new TextView(context);
        startButton.setText("Play");
        startButton.setBackgroundColor(0xFF3366FF);
        startButton.setTextColor(0xFFFFFFFF);
        startButton.setPadding(24, 12, 24, 12);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(v -> {
            if (currentState == 2) onVideoPause();
            else startPlayLogic();
        });
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return true;
    }

    public String getUrl() {
        return url;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public TextView getStartButton() {
        return startButton;
    }

    public int getCurrentState() {
        return currentState;
    }

    /** Nothing here goes full screen. */
    public boolean isIfCurrentIsFullscreen() {
        return false;
    }

    public void startPlayLogic() {
        currentState = 2;
        VideoPlayerManager.playing(playTag, playPosition);
        if (callBack != null) callBack.onPrepared(url);
    }

    /** Playback starts once the video is prepared (here at once: nothing is decoded). */
    public void startAfterPrepared() {
        currentState = 2;
    }

    /** There is no decoder to reach the video's last frame: a test says when it has played to its end. */
    public void playToEnd() {
        currentState = 6;
        if (callBack != null) callBack.onAutoComplete(url);
    }

    public void setVideoAllCallBack(com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void setEffectFilter(effect.BlurEffect effect) {
        this.effectFilter = effect;
    }

    public void onVideoPause() {
        currentState = 5;
    }

    public void onVideoResume() {
        currentState = 2;
    }

    public void release() {
        currentState = 0;
    }
}
