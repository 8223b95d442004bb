// Stand-in for Google Play Billing (com.android.billingclient), which cannot run here. A billing
// flow answers that nothing was bought (USER_CANCELED). Only a test's own call, testPurchase(sku),
// makes the next flow for that product answer with a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    private static final Set<String> TEST_PURCHASES = new HashSet<>();

    private final PurchasesUpdatedListener listener;

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test-only: the user will buy this product in the next billing flow for it. */
    public static synchronized void testPurchase(String sku) {
        TEST_PURCHASES.add(sku);
    }

    private static synchronized boolean takeTestPurchase(String sku) {
        return TEST_PURCHASES.remove(sku);
    }

    /** Opens the purchase sheet for one product; the answer comes to the listener on the main thread. */
    public int launchBillingFlow(Activity activity, String sku, String accountId) {
        boolean bought = takeTestPurchase(sku);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (bought) {
                listener.onPurchasesUpdated(OK, Collections.singletonList(new Purchase(sku, accountId)));
            } else {
                listener.onPurchasesUpdated(USER_CANCELED, null);
            }
        });
        return OK;
    }
}
