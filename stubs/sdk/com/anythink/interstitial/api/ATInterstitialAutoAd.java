// Stand-in for the AnyThink (TopOn) ad SDK, which is not served. No ad network runs here: every
// placement fails to load, so no interstitial is ever ready and show does nothing.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.AdError;

public final class ATInterstitialAutoAd {
    private ATInterstitialAutoAd() {}

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        if (placementIds == null || listener == null) return;
        for (String id : placementIds) listener.onInterstitialAutoLoadFail(id, new AdError("no ad network"));
    }

    public static boolean isAdReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
    }
}
