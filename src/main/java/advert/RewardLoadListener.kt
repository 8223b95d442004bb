/*
 * Logs reward-video preload results under the shared AdvertImpl tag; failures also log the SDK's
 * full error text, and callers receive nothing.
 */
package advert

import android.util.Log
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener

class RewardLoadListener : ATRewardVideoAutoLoadListener {
    override fun onRewardVideoAutoLoadFail(placementId: String?, adError: AdError?) {
        Log.i(TAG, "onRewardVideoAutoLoadFail:$placementId")
        Log.i(TAG, "onRewardVideoAutoLoadFail:${adError?.fullErrorInfo}")
    }

    override fun onRewardVideoAutoLoaded(placementId: String?) {
        Log.i(TAG, "onRewardVideoAutoLoaded:$placementId")
    }
}
