/*
 * Runnable that starts the store purchase flow for one product on the manager's activity and logs
 * the launch result.
 */
package callbacks;

import android.util.Log;

import app.billing.BillingManager;

/**
 * Launches the store's purchase flow for the product; its outcome reaches
 * BillingManager.onPurchasesUpdated.
 */
public final class LicensePurchaseRequest implements Runnable {
    public final BillingManager manager;
    public final int mode;
    public final s0.g_2 productDetails;

    public LicensePurchaseRequest(BillingManager manager, int mode, s0.g_2 productDetails) {
        this.manager = manager;
        this.mode = mode;
        this.productDetails = productDetails;
    }

    @Override
    public void run() {
        s0.e result = manager.billingClient.launchBillingFlow(manager.activity, productDetails);
        Log.d("CW_TRAINER", "DEBUG_BILLING - launchBillingFlow " + BillingManager.describeResult(result));
        // Any value other than 0 in field a of the result shows error E004 with that result; a 0
        // only logs.
        if (result.a != 0) {
            manager.showError("E004", result);
        }
    }
}
