/*
 * Turns ad listener callbacks into analytics events for the refused-call placement. A show becomes
 * "ad_show", a finished video becomes "ad_complete", and a close becomes "ad_revenue" with
 * country, revenue, currency, network and unit fields. Each callback builds a fresh ordered map
 * and sends it once through EventReporter.
 */
package com.cb.peachu.callkit.ui

import advert.AdInfoData
import advert.AdvertListenerAdapter
import com.cb.report.EventReporter

class AdEventReporter : AdvertListenerAdapter() {
    override fun onAdShow(adInfo: AdInfoData?) {
        val params = LinkedHashMap<String, Any?>()
        // A null adInfo throws here. Null string fields are sent as empty strings, so every key is
        // present in each event.
        val placementId = adInfo!!.networkPlacementId
        params.put("placement_id", placementId ?: "")
        val adFormat = adInfo.topOnAdFormat
        params.put("adFormat", adFormat ?: "")
        params.put("placement", "refuse_call")
        EventReporter.report("ad_show", params)
    }

    override fun onVideoEnd(adInfo: AdInfoData?) {
        val params = LinkedHashMap<String, Any?>()
        val placementId = adInfo!!.networkPlacementId
        params.put("placement_id", placementId ?: "")
        val adFormat = adInfo.topOnAdFormat
        params.put("adFormat", adFormat ?: "")
        params.put("placement", "refuse_call")
        EventReporter.report("ad_complete", params)
    }

    override fun onAdClose(adInfo: AdInfoData?) {
        val params = LinkedHashMap<String, Any?>()
        val countryCode = adInfo!!.country
        params.put("countryCode", countryCode ?: "")
        // Revenue is sent as-is, without the empty-string fallback the other fields get.
        params.put("revenue", adInfo.publisherRevenue)
        val currency = adInfo.currency
        params.put("currency", currency ?: "")
        val networkName = adInfo.networkFirmId
        params.put("networkName", networkName ?: "")
        val adUnitId = adInfo.showId
        params.put("adUnitild", adUnitId ?: "")
        val adFormat = adInfo.topOnAdFormat
        params.put("adFormat", adFormat ?: "")
        params.put("placement", "refuse_call")
        EventReporter.report("ad_revenue", params)
    }
}
