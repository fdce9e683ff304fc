package tasks;

import android.app.ProgressDialog;

import com.android.billingclient.api.PurchasesResponseListener;

import net.elbelor.cwkoch.PurchaseProActivity;

/**
 * A delayed task. Mode 4: closes the progress dialog and checks the licence key. Mode 9: a purchases
 * query timed out; the listener gets the timeout result and no purchases.
 */
public final class DeferredTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object target;

    public DeferredTask(PurchaseProActivity activity, int mode, ProgressDialog dialog) {
        this.mode = mode;
        this.owner = activity;
        this.target = dialog;
    }

    public DeferredTask(store.StoreClient client, PurchasesResponseListener listener, int mode, boolean unused) {
        this.mode = mode;
        this.owner = client;
        this.target = listener;
    }

    @Override
    public void run() {
        if (mode == 4) {
            ((ProgressDialog) target).dismiss();
            ((PurchaseProActivity) owner).validateLicenseKey();
        } else {
            ((PurchasesResponseListener) target).onPurchasesResult(s0.a0_2.TIMEOUT, com.google.android.gms.internal.play_billing.y_2.f);
        }
    }
}
