/*
 * Forwards reward-video SDK events to an optional AdvertListener, converting ad info through
 * buildAdInfo for those callbacks that take it.
 */
package advert

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener

class RewardEventListener(val advert: AdvertImpl, val listener: AdvertListener?) : ATRewardVideoAutoEventListener() {
    /**
     * Play start fires both onVideoStart and onAdShow, in that order, so a listener sees the show
     * together with the start of playback.
     */
    override fun onRewardedVideoAdPlayStart(entity: ATAdInfo?) {
        val adInfo = AdvertImpl.buildAdInfo(advert, entity)
        listener?.let {
            listener.onVideoStart()
            listener.onAdShow(adInfo)
        }
    }

    override fun onRewardedVideoAdPlayEnd(entity: ATAdInfo?) {
        val adInfo = AdvertImpl.buildAdInfo(advert, entity)
        listener?.let {
            listener.onVideoEnd(adInfo)
        }
    }

    /**
     * A failed play calls only onAdError; neither the error nor the ad info is passed on.
     */
    override fun onRewardedVideoAdPlayFailed(adError: AdError?, entity: ATAdInfo?) {
        AdvertImpl.buildAdInfo(advert, entity)
        listener?.let {
            adError?.desc
            listener.onAdError()
        }
    }

    override fun onRewardedVideoAdClosed(entity: ATAdInfo?) {
        val adInfo = AdvertImpl.buildAdInfo(advert, entity)
        listener?.let {
            listener.onAdClose(adInfo)
        }
    }

    /**
     * onReward is driven by its own SDK event, separate from play end and close.
     */
    override fun onReward(entity: ATAdInfo?) {
        val adInfo = AdvertImpl.buildAdInfo(advert, entity)
        listener?.let {
            listener.onReward(adInfo)
        }
    }

    override fun onRewardedVideoAdPlayClicked(entity: ATAdInfo?) {
        AdvertImpl.buildAdInfo(advert, entity)
        listener?.let {
            listener.onAdClick()
        }

    }

}
