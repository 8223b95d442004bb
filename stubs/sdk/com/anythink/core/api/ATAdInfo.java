// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: details of a shown ad. The stand-in
// earns nothing, so the revenue is 0.
package com.anythink.core.api;

public class ATAdInfo {
    private static int shows;
    private final String placementId;
    private final String format;
    private final String showId;

    public ATAdInfo(String placementId, String format) {
        this.placementId = placementId;
        this.format = format;
        synchronized (ATAdInfo.class) {
            this.showId = placementId + "-" + (++shows);
        }
    }

    public String getCountry() { return ""; }
    public String getCurrency() { return "USD"; }
    public double getPublisherRevenue() { return 0.0; }
    public String getTopOnAdFormat() { return format; }
    public String getShowId() { return showId; }
    public int getNetworkFirmId() { return 0; }
    public String getNetworkPlacementId() { return placementId; }
}
