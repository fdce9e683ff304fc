/*
 * Consume listener that only logs the outcome, tagged with the description the caller passed in.
 */
package callbacks;

import android.util.Log;

import com.android.billingclient.api.ConsumeResponseListener;

import app.billing.BillingManager;

/**
 * Logs the outcome of a consume.
 */
public final class ConsumeCallback implements ConsumeResponseListener {
    public final BillingManager manager;
    public final int mode;
    public final String description;

    public ConsumeCallback(BillingManager manager, int mode, String description) {
        this.manager = manager;
        this.mode = mode;
        this.description = description;
    }

    @Override
    public void onConsumeResponse(String purchaseToken, s0.e billingResult) {
        // The result is rendered by BillingManager.describeResult; the purchase token is not part
        // of the message.
        Log.d("CW_TRAINER", "DEBUG_BILLING - onConsumeResponse " + description + " " + BillingManager.describeResult(billingResult));
    }
}
