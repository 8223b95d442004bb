package advert

/**
 * Revenue and network details of a shown ad.
 */
class AdInfoData {
    /**
     * Fields start empty but become null when built from a null ATAdInfo.
     */
    var country: String? = ""
    var currency: String? = ""
    var publisherRevenue: Double = 0.0
    var topOnAdFormat: String? = ""
    var showId: String? = ""
    var networkFirmId: String? = ""
    var networkPlacementId: String? = ""

}
