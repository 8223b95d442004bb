/*
 * Holds the shared reward and interstitial placement ID lists that AdvertImpl reads.
 */
package advert

object AdConfig {
    @JvmField
    var rewardPlacementIds: Array<String?>? = null
    @JvmField
    var interstitialPlacementIds: Array<String?>? = null
}
