// Stand-in for the AnyThink (TopOn) ad SDK, which is not served. No ad network runs here: each
// placement registered with init is loaded at once; show plays no screen and reports what a watched
// ad reports (start, end, reward, close), after which the auto-loader has the next ad ready.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ATRewardVideoAutoAd {
    private static final Set<String> LOADED = ConcurrentHashMap.newKeySet();

    private ATRewardVideoAutoAd() {}

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        if (placementIds == null) return;
        for (String id : placementIds) {
            if (id == null || id.isEmpty()) continue;
            LOADED.add(id);
            if (listener != null) listener.onRewardVideoAutoLoaded(id);
        }
    }

    public static boolean isAdReady(String placementId) {
        return placementId != null && LOADED.contains(placementId);
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        if (listener == null) return;
        if (!isAdReady(placementId)) {
            listener.onRewardedVideoAdPlayFailed(new AdError("no ad loaded for " + placementId), null);
            return;
        }
        ATAdInfo info = new ATAdInfo(placementId, "RewardedVideo");
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
