// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served): an empty video area; pause,
// resume and release have no player to act on.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StandardGSYVideoPlayer extends FrameLayout {
    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void release() {
    }
}
