// Stand-in for Google Play Billing's purchase record (see BillingClient): the product and the
// account id the app gave the flow, as JSON. a and c are the JSON as text and as an object, b() the
// purchase token and a() the account identifiers, as the app's merged dispatcher classes name them.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    private final String sku;
    private final String accountId;
    public final String a;
    public final JSONObject c;

    Purchase(String sku, String accountId) {
        this.sku = sku;
        this.accountId = accountId;
        this.a = getOriginalJson();
        try {
            this.c = new JSONObject(a);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getAccountId() {
        return accountId;
    }

    public String getOriginalJson() {
        return "{\"productId\":\"" + sku + "\",\"obfuscatedAccountId\":\"" + accountId + "\",\"purchaseState\":1}";
    }

    /** The purchase token. */
    public String b() {
        return "token-" + sku + "-" + accountId;
    }

    /** The account identifiers (getAccountId). */
    public Purchase a() {
        return this;
    }
}
