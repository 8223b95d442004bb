/*
 * Forwards interstitial SDK events to an optional AdvertListener, converting ad info through
 * buildAdInfo for the show, close and video-end callbacks. With a null listener nothing is
 * forwarded.
 */
package advert

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoEventListener

class InterstitialEventListener(val advert: AdvertImpl, val listener: AdvertListener?) : ATInterstitialAutoEventListener() {
    /**
     * Only onAdError is called; the error's details do not reach the listener.
     */
    override fun onInterstitialAdVideoError(adError: AdError?) {
        listener?.let {
            adError?.desc
            listener.onAdError()
        }
    }

    /**
     * Click and video start forward no info, since their listener methods take no arguments.
     */
    override fun onInterstitialAdClicked(entity: ATAdInfo?) {
        AdvertImpl.buildAdInfo(advert, entity)
        listener?.let {
            listener.onAdClick()
        }
    }

    override fun onInterstitialAdShow(entity: ATAdInfo?) {
        val adInfo = AdvertImpl.buildAdInfo(advert, entity)
        listener?.let {
            listener.onAdShow(adInfo)
        }
    }

    override fun onInterstitialAdClose(entity: ATAdInfo?) {
        val adInfo = AdvertImpl.buildAdInfo(advert, entity)
        listener?.let {
            listener.onAdClose(adInfo)
        }
    }

    override fun onInterstitialAdVideoStart(entity: ATAdInfo?) {
        AdvertImpl.buildAdInfo(advert, entity)
        listener?.let {
            listener.onVideoStart()
        }
    }

    override fun onInterstitialAdVideoEnd(entity: ATAdInfo?) {
        val adInfo = AdvertImpl.buildAdInfo(advert, entity)
        listener?.let {
            listener.onVideoEnd(adInfo)
        }
    }

}
