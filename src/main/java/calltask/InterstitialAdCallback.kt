package calltask

import advert.AdInfoData
import advert.AdvertListenerAdapter
import com.cb.report.EventReporter

/** The interstitial shown after a closed pay dialog in a call: its show is reported. */
class InterstitialAdCallback : AdvertListenerAdapter() {
    override fun onAdShow(info: AdInfoData?) {
        EventReporter.report("ad_show", mapOf("placement_id" to info?.networkPlacementId.orEmpty(), "placement" to "close_packages_pop"))
    }

    override fun onVideoEnd(info: AdInfoData?) {
    }

    override fun onAdClose(info: AdInfoData?) {
    }
}
