// Stand-in for GSYVideoPlayer's global render settings (not served): the values are only kept.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static int renderType;
    private static int showType;

    public static void setRenderType(int type) {
        renderType = type;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
