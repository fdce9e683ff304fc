/*
 * Runnable for the purchase screen, with mode picking the job. Mode 0 starts buying the pro
 * license through the shared BillingManager. Any other value enables the in-app purchase button.
 */
package app.billing;

import android.util.Log;

import callbacks.LicensePurchaseRequest;

import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.PurchaseProActivity;
import net.elbelor.cwkoch.R;

public final class PurchaseButtonTask implements Runnable {

    public final PurchaseProActivity activity;

    public final int mode;

    public PurchaseButtonTask(final PurchaseProActivity _activity, final int _mode) {
        mode = _mode;
        activity = _activity;
    }

    @Override
    public void run() {
        if (mode == 0) {
            final BillingManager manager = CwApplication.billingManager;
            // Product details come from the activity passed in, while status messages go to the
            // activity registered on the manager. Nothing starts when the manager has no activity.
            final s0.g_2 productDetailsCopy = activity.skuDetails;
            if (manager.activity != null) {
                Log.d("CW_TRAINER", "DEBUG_BILLING - Called startLicensePurchase");
                PurchaseProActivity targetActivity = manager.activity;
                targetActivity.updateInAppInfo(targetActivity.getString(R.string.purchase_pro_inapp_connecting_google), false);
                // executeServiceRequest runs this request only when the connection state maps to
                // connected. Otherwise it starts a connection or only logs, and it does not keep
                // the request.
                manager.executeServiceRequest(new LicensePurchaseRequest(manager, 2, productDetailsCopy), "startLicensePurchase");
            }
        } else {
            Log.d("CW_TRAINER", "DEBUG_BILLING - setInAppPurchaseButton enabled=true");
            activity.inAppButton.setEnabled(true);
        }
    }
}
