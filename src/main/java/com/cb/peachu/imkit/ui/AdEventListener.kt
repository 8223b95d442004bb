/*
 * Reports ad lifecycle callbacks to EventReporter, tagging each event with the placement given at
 * construction. Show and video-end events log the network placement id and ad format. Close logs a
 * revenue payload and may then finish the chatting activity. Any null string field from the ad
 * info is sent as an empty string.
 */
package com.cb.peachu.imkit.ui

import advert.AdInfoData
import advert.AdvertListenerAdapter
import com.cb.report.EventReporter

class AdEventListener(
    private val finishOnRevenue: Int,
    private val activity: ChattingActivity,
    private val placement: Any?
) : AdvertListenerAdapter() {
    /**
     * The !! on adInfoData throws before logging when the callback passes null; each override
     * below does the same.
     */
    override fun onAdShow(adInfoData: AdInfoData?) {
        EventReporter.logEvent(
            "ad_show",
            mapOf("placement_id" to (adInfoData!!.networkPlacementId ?: ""), "adFormat" to (adInfoData.topOnAdFormat ?: ""), "placement" to placement)
        )
    }

    override fun onVideoEnd(adInfoData: AdInfoData?) {
        EventReporter.logEvent(
            "ad_complete",
            mapOf("placement_id" to (adInfoData!!.networkPlacementId ?: ""), "adFormat" to (adInfoData.topOnAdFormat ?: ""), "placement" to placement)
        )
    }

    /**
     * Revenue is reported from the close callback, so the activity can only finish after that
     * payload is logged.
     */
    override fun onAdClose(adInfoData: AdInfoData?) {
        EventReporter.logEvent(
            "ad_revenue",
            mapOf("countryCode" to (adInfoData!!.country ?: ""),
                "revenue" to adInfoData.publisherRevenue,
                "currency" to (adInfoData.currency ?: ""), "networkName" to (adInfoData.networkFirmId ?: ""), "adUnitild" to (adInfoData.showId ?: ""),
                "adFormat" to (adInfoData.topOnAdFormat ?: ""), "placement" to placement)
        )
        // A flag of 0 closes the chat page once the revenue has been reported
        if (finishOnRevenue == 0) {
            activity.finish()
        }
    }
}
