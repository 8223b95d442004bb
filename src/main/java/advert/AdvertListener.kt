/*
 * Callbacks an ad show delivers; the info-taking ones receive converted revenue and network
 * details.
 */
package advert

interface AdvertListener {
    fun onAdClick()
    fun onVideoStart()
    fun onVideoEnd(info: AdInfoData?)
    fun onAdShow(info: AdInfoData?)
    fun onReward(info: AdInfoData?)
    fun onAdError()
    fun onAdClose(info: AdInfoData?)
}
