// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: details of a shown ad.
package com.anythink.core.api;

public class ATAdInfo {
    public String getCountry() { return ""; }
    public String getCurrency() { return ""; }
    public double getPublisherRevenue() { return 0.0; }
    public String getTopOnAdFormat() { return ""; }
    public String getShowId() { return ""; }
    public int getNetworkFirmId() { return 0; }
    public String getNetworkPlacementId() { return ""; }
}
