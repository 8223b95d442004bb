/*
 * Wraps the reward-video and interstitial auto-ad APIs, routing each call by which AdConfig list
 * contains the placement ID. Callers first preload, which hands a whole ID list to the SDK, then
 * pick an ID, check readiness and show it. Showing attaches an event listener that converts SDK ad
 * info through buildAdInfo and forwards it to the caller's AdvertListener.
 */
package advert

import android.app.Activity
import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd

internal const val TAG = "AdvertImpl"

class AdvertImpl : Advert {
    /**
     * Returns null when the chosen list is null, and an empty string for any type other than 0 or
     * 1; random() throws on an empty array.
     */
    override fun pickPlacementId(type: Int): String? {
        var adPlacement: String? = ""
        // 0: reward video, 1: interstitial
        when (type) {
            0 -> adPlacement = AdConfig.rewardPlacementIds?.random()
            1 -> adPlacement = AdConfig.interstitialPlacementIds?.random()
        }
        return adPlacement
    }

    override fun showAd(placementId: String?, activity: Activity, adListener: AdvertListener?) {
        if (placementId.isNullOrEmpty()) {
            return
        }
        // The reward list is checked first, so an ID in both lists shows as a reward video; an ID
        // in neither list shows nothing and fires no callback.
        if (AdConfig.rewardPlacementIds?.contains(placementId) == true) {
            ATRewardVideoAutoAd.show(activity, placementId, RewardEventListener(this, adListener))
        } else if (AdConfig.interstitialPlacementIds?.contains(placementId) == true) {
            ATInterstitialAutoAd.show(activity, placementId, InterstitialEventListener(this, adListener))
        }
    }

    override fun preloadRewardVideo(activity: Activity) {
        Log.i(TAG, "autoPreRewardLoad:$activity")
        ATRewardVideoAutoAd.init(activity, AdConfig.rewardPlacementIds, RewardLoadListener())
    }

    override fun isAdReady(placementId: String?): Boolean {
        if (placementId.isNullOrEmpty()) {
            return false
        }
        if (AdConfig.rewardPlacementIds?.contains(placementId) == true) {
            return ATRewardVideoAutoAd.isAdReady(placementId)
        } else if (AdConfig.interstitialPlacementIds?.contains(placementId) == true) {
            return ATInterstitialAutoAd.isAdReady(placementId)
        }
        return false
    }

    override fun preloadInterstitial(activity: Activity) {
        ATInterstitialAutoAd.init(activity, AdConfig.interstitialPlacementIds, InterstitialLoadListener())
    }

    companion object {
        @JvmStatic
        fun buildAdInfo(advertImpl: AdvertImpl, info: ATAdInfo?): AdInfoData {
            val adInfo = AdInfoData()
            adInfo.country = info?.country
            adInfo.currency = info?.currency
            // Null info leaves revenue at 0.0 while the string fields become null; networkFirmId
            // becomes the text "null" because toString is called on a nullable value.
            adInfo.publisherRevenue = info?.publisherRevenue ?: 0.0
            adInfo.topOnAdFormat = info?.topOnAdFormat
            adInfo.showId = info?.showId
            adInfo.networkFirmId = info?.networkFirmId.toString()
            adInfo.networkPlacementId = info?.networkPlacementId
            return adInfo
        }
    }
}
