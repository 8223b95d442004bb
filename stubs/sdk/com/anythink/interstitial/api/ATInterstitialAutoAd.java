// Stand-in for the AnyThink (TopOn) ad SDK, which is not served. No ad network runs here: each
// placement registered with init is loaded at once; show plays no screen and reports what a watched
// interstitial reports (show, video start, video end, close), after which the next ad is ready.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ATInterstitialAutoAd {
    private static final Set<String> LOADED = ConcurrentHashMap.newKeySet();

    private ATInterstitialAutoAd() {}

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        if (placementIds == null) return;
        for (String id : placementIds) {
            if (id == null || id.isEmpty()) continue;
            LOADED.add(id);
            if (listener != null) listener.onInterstitialAutoLoaded(id);
        }
    }

    public static boolean isAdReady(String placementId) {
        return placementId != null && LOADED.contains(placementId);
    }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
        if (listener == null) return;
        if (!isAdReady(placementId)) {
            listener.onInterstitialAdVideoError(new AdError("no ad loaded for " + placementId));
            return;
        }
        ATAdInfo info = new ATAdInfo(placementId, "Interstitial");
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdVideoStart(info);
        listener.onInterstitialAdVideoEnd(info);
        listener.onInterstitialAdClose(info);
    }
}
