/*
 * Logs interstitial preload results under the shared AdvertImpl tag; failures log the placement
 * and the SDK's full error text, and nothing reaches callers.
 */
package advert

import android.util.Log
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener

class InterstitialLoadListener : ATInterstitialAutoLoadListener {
    override fun onInterstitialAutoLoadFail(placementId: String?, adError: AdError?) {
        Log.i(TAG, "onInterstitialAutoLoadFail:$placementId")
        Log.i(TAG, "onInterstitialAutoLoadFail:${adError?.fullErrorInfo}")
    }

    override fun onInterstitialAutoLoaded(placementId: String?) {
        Log.i(TAG, "onInterstitialAutoLoaded:$placementId")
    }
}
