/*
 * Reports ad events for the daily box placement and drives the dialog. Showing an ad clears its
 * finished flag, the video ending sets it, and closing requests the double award.
 */
package app.config

import advert.AdInfoData
import advert.AdvertListenerAdapter
import com.cb.peachu.sign.DayBoxDialog
import com.cb.report.EventReporter

class DayBoxAdListener(val dialog: DayBoxDialog) : AdvertListenerAdapter() {

  override fun onAdShow(info: AdInfoData?) {
    // Marked unfinished on show; only onVideoEnd sets it true.
    dialog.adFinish = false
    EventReporter.report(
        "ad_show", mapOf(
        "placement_id" to (info!!.networkPlacementId ?: ""),
        "adFormat" to (info.topOnAdFormat ?: ""),
        "placement" to "daily_box_receive"))
  }

  override fun onVideoEnd(info: AdInfoData?) {
    dialog.adFinish = true
    EventReporter.report(
        "ad_complete", mapOf(
        "placement_id" to (info!!.networkPlacementId ?: ""),
        "adFormat" to (info.topOnAdFormat ?: ""),
        "placement" to "daily_box_receive"))
  }

  /**
   * The revenue is sent as it is, and the other fields fall back to empty text when null; a null
   * info throws at the first non-null assertion.
   */
  override fun onReward(info: AdInfoData?) {
    EventReporter.report(
        "ad_revenue", mapOf(
        "countryCode" to (info!!.country ?: ""),
        "revenue" to info.publisherRevenue,
        "currency" to (info.currency ?: ""),
        "networkName" to (info.networkFirmId ?: ""),
        "adUnitild" to (info.showId ?: ""),
        "adFormat" to (info.topOnAdFormat ?: ""),
        "placement" to "daily_box_receive"))
  }

  /**
   * Closing always requests the double award; this listener does not check adFinish itself.
   */
  override fun onAdClose(info: AdInfoData?) {
    DayBoxDialog.requestDoubleAward(dialog)
  }
}
