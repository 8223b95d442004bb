// Stand-in for the AnyThink (TopOn) ad SDK, which is not served. No ad network runs here: every
// placement fails to load, so no reward video is ever ready and show does nothing.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.AdError;

public final class ATRewardVideoAutoAd {
    private ATRewardVideoAutoAd() {}

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        if (placementIds == null || listener == null) return;
        for (String id : placementIds) listener.onRewardVideoAutoLoadFail(id, new AdError("no ad network"));
    }

    public static boolean isAdReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
    }
}
