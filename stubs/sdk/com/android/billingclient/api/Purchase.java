// Stand-in for Google Play Billing's purchase record (see BillingClient): the product and the
// account id the app gave the flow, as JSON.
package com.android.billingclient.api;

public final class Purchase {
    private final String sku;
    private final String accountId;

    Purchase(String sku, String accountId) {
        this.sku = sku;
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getOriginalJson() {
        return "{\"productId\":\"" + sku + "\",\"obfuscatedAccountId\":\"" + accountId + "\",\"purchaseState\":1}";
    }
}
