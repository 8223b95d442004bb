// Stand-in for Google Play Billing's consume listener (ConsumeResponseListener, as the app's code names
// it billing.ConsumeListener): the interface only; the billing stand-in consumes nothing.
package billing;

import com.android.billingclient.api.c_2;

public interface ConsumeListener {
    void onConsumed(c_2 billingResult, String purchaseToken);
}
