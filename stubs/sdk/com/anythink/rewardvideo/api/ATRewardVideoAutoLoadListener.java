// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: reward video loading.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

public interface ATRewardVideoAutoLoadListener {
    void onRewardVideoAutoLoaded(String placementId);
    void onRewardVideoAutoLoadFail(String placementId, AdError error);
}
