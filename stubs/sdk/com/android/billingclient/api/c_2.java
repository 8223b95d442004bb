// Stand-in for Google Play Billing's result record (BillingResult, as the app's merged dispatcher
// classes name it): the response code, 0 for OK.
package com.android.billingclient.api;

public class c_2 {
    public int a;
}
