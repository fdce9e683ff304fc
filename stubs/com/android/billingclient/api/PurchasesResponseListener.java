// Stand-in for the billing library's PurchasesResponseListener: gets the owned purchases.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onPurchasesResult(s0.e billingResult, List<Purchase> purchases);
}
