// Stand-in for Google Play Billing's product details record (SkuDetails, as the app's merged
// dispatcher classes name it): the product's JSON.
package com.android.billingclient.api;

public class d_2 {
    public String c;
}
