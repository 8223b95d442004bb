/*
 * Declares the ad operations callers use: choose a placement, preload, check readiness and show.
 */
package advert

import android.app.Activity

interface Advert {
    fun pickPlacementId(type: Int): String?
    fun showAd(placementId: String?, activity: Activity, adListener: AdvertListener?)
    fun preloadRewardVideo(activity: Activity)
    fun isAdReady(placementId: String?): Boolean
    fun preloadInterstitial(activity: Activity)
}
