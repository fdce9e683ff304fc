/*
 * Starts a purchases query on the billing manager's store client and sends every outcome to one
 * PurchaseQueryCallback built with this task's forceUpdate flag, including the case where the
 * query could not be scheduled.
 */
package app.billing;

import store.PurchasesQuery;
import store.StoreClient;
import tasks.DeferredTask;

/** Queries purchases in the background; reports an error result if the query cannot be scheduled. */
public final class BillingRetryTask implements Runnable {
    public final BillingManager billing;
    public final boolean forceUpdate;

    public BillingRetryTask(BillingManager billing, boolean forceUpdate) {
        this.billing = billing;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final void run() {
        BillingManager billing = this.billing;
        StoreClient billingClient = billing.billingClient;
        PurchaseQueryCallback granted = new PurchaseQueryCallback(billing, this.forceUpdate);
        // A null return from runAsync means nothing was scheduled, and only then does the failure
        // branch below run.
        if (StoreClient.runAsync(new PurchasesQuery(billingClient, granted), 30000L, new DeferredTask(billingClient, granted, 9, false), billingClient.getCallbackHandler(), billingClient.getExecutor()) == null) {
            s0.e result = billingClient.getUnavailableResult();
            // The failure is recorded on the client before the callback receives the unavailable
            // result.
            billingClient.recordFailure(25, 9, result);
            granted.onPurchasesResult(result, com.google.android.gms.internal.play_billing.y_2.f);
        }
    }
}
