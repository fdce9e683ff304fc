/*
 * Receives the answer to a product details query. A nonzero code in field a or an empty list shows
 * error E005; otherwise the first product is stored on the purchase activity, its in-app info text
 * is cleared and PurchaseButtonTask mode 1 is run on the UI thread.
 */
package callbacks;

import android.util.Log;

import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

import app.billing.BillingManager;
import app.billing.PurchaseButtonTask;
import net.elbelor.cwkoch.PurchaseProActivity;

/**
 * Keeps the product's details on the purchase screen and enables its in-app button.
 */
public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final int mode;
    public final BillingManager manager;

    public ProductDetailsCallback(int mode, BillingManager manager) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public void onProductDetailsResponse(s0.e billingResult, List<s0.g_2> productDetails) {
        Log.d("CW_TRAINER", "DEBUG_BILLING - onProductDetailsResponse " + BillingManager.describeResult(billingResult));
        PurchaseProActivity activity = manager.activity;
        // Checked before get(0), so an empty list never reaches the indexing below.
        if (billingResult.a != 0 || productDetails.isEmpty()) {
            manager.showError("E005", billingResult);
            return;
        }
        // With no activity attached the details are dropped, but the error path above still runs
        // without it.
        if (activity != null) {
            activity.skuDetails = productDetails.get(0);
            activity.updateInAppInfo("", false);
            // runOnUiThread runs the task at once when already on the UI thread and posts it
            // otherwise.
            activity.runOnUiThread(new PurchaseButtonTask(activity, 1));
        }
    }
}
