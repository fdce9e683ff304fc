package listeners;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.Purchase;

import app.billing.BillingManager;

/**
 * Logs the outcome of acknowledging a purchase.
 */
public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    public final BillingManager manager;
    public final Purchase purchase;
    public final String description;
    public final int mode;

    public AcknowledgeCallback(BillingManager manager, Purchase purchase, String description, int mode) {
        this.manager = manager;
        this.purchase = purchase;
        this.description = description;
        this.mode = mode;
    }

    @Override
    public void onAcknowledgePurchaseResponse(s0.e billingResult) {
        Log.d("CW_TRAINER", "DEBUG_BILLING - onAcknowledgePurchaseResponse " + description + " " + BillingManager.describeResult(billingResult));
    }
}
