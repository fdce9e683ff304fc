package listeners;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.Purchase;

import app.billing.BillingManager;

/**
 * Logs the outcome of acknowledging a purchase.
 */
public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    public final String description;

    /** The manager, purchase and mode the caller passes are not needed to log the outcome. */
    public AcknowledgeCallback(BillingManager manager, Purchase purchase, String description, int mode) {
        this.description = description;
    }

    @Override
    public void onAcknowledgePurchaseResponse(s0.e billingResult) {
        Log.d("CW_TRAINER", "DEBUG_BILLING - onAcknowledgePurchaseResponse " + description + " " + BillingManager.describeResult(billingResult));
    }
}
