/*
 * Asks the billing client to finish a purchase for the given BillingManager: mode 0 acknowledges
 * it, and any other mode consumes it. Both build an s_2 parameter object that holds the purchase
 * token. Both pass a callback that carries the manager and the description text. The outcome
 * arrives later in that callback, not in run.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import callbacks.ConsumeCallback;
import listeners.AcknowledgeCallback;

/**
 * Actions to acknowledge or consume a purchase
 */
public final class PurchaseActionTask implements Runnable {

    public final BillingManager manager;

    public final Purchase purchase;

    public final String description;

    public final int mode;

    public PurchaseActionTask(final BillingManager _manager, final Purchase _purchase, final String _description, final int _mode) {
        mode = _mode;
        manager = _manager;
        purchase = _purchase;
        description = _description;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                Log.d("CW_TRAINER", "DEBUG_BILLING - Launching AcknowledgePurchase");
                final Purchase purchaseCopy = purchase;
                String purchaseToken = purchaseCopy.a();
                // A purchase without a token stops here with IllegalArgumentException, before any
                // request is sent.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                androidx.emoji2.text.s_2 acknowledgePurchaseParams = new androidx.emoji2.text.s_2();
                acknowledgePurchaseParams.b = purchaseToken;
                manager.billingClient.a(
                    acknowledgePurchaseParams,
                    new AcknowledgeCallback(manager, purchaseCopy, description, 4));
            }
            break;
            default: {
                Log.d("CW_TRAINER", "DEBUG_BILLING - Launching consumeAsync");
                String purchaseToken = purchase.a();
                final BillingManager managerCopy = manager;
                // The client is read from the manager when run executes, so it is whichever client
                // the manager holds at that moment.
                s0.a_2 billingClientCopy = managerCopy.billingClient;
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                androidx.emoji2.text.s_2 consumeParams = new androidx.emoji2.text.s_2();
                consumeParams.b = purchaseToken;
                billingClientCopy.b(consumeParams, new ConsumeCallback(managerCopy, 3, description));
            }
            break;
        }
    }
}
