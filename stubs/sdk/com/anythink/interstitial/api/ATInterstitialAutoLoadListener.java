// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: interstitial loading.
package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

public interface ATInterstitialAutoLoadListener {
    void onInterstitialAutoLoaded(String placementId);
    void onInterstitialAutoLoadFail(String placementId, AdError error);
}
