// Stand-in for the billing library's PurchasesUpdatedListener: told the outcome of a purchase flow.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(s0.e billingResult, List<Purchase> purchases);
}
