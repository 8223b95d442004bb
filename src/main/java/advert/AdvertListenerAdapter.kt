/*
 * Empties click, video start and error as final, and show and reward as overridable; subclasses
 * still implement onVideoEnd and onAdClose.
 */
package advert

abstract class AdvertListenerAdapter : AdvertListener {
    final override fun onAdClick() {
    }

    final override fun onVideoStart() {
    }

    override fun onAdShow(info: AdInfoData?) {
    }

    override fun onReward(info: AdInfoData?) {
    }

    final override fun onAdError() {
    }

}
