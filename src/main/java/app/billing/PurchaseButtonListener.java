/*
 * Handles the two buttons of the purchase screen. Action 0 checks a typed license. An empty field
 * calls validateLicenseKey at once. Otherwise a progress dialog is shown and a DeferredTask runs
 * after 1000 ms. Either way the OK button stays disabled until LicenseTextWatcher re-enables it.
 * Any other action starts a purchase when skuDetails is loaded, asking first if the app is already
 * pro, and otherwise shows an in-app error.
 */
package app.billing;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import listeners.NegativeButtonListener;
import listeners.RunActionListener;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.PurchaseProActivity;
import net.elbelor.cwkoch.R;
import tasks.DeferredTask;

public final class PurchaseButtonListener implements View.OnClickListener {
    public final int action;
    public final PurchaseProActivity activity;

    public PurchaseButtonListener(PurchaseProActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PurchaseProActivity activity = this.activity;
        switch (action) {
            case 0:
                if (activity.licenseField.getText().toString().isEmpty()) {
                    activity.validateLicenseKey();
                } else {
                    ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setMax(100);
                    dialog.setMessage(activity.getText(R.string.gopro_validating_license_desc));
                    dialog.setTitle(activity.getText(R.string.gopro_validating_license_title));
                    // Style 0 is ProgressDialog.STYLE_SPINNER, so the max of 100 is not shown as a
                    // bar.
                    dialog.setProgressStyle(0);
                    dialog.show();
                    // new Handler() binds to the looper of the thread running onClick. The dialog
                    // is handed to the task, and nothing in this method dismisses it.
                    new Handler().postDelayed(new DeferredTask(activity, 4, dialog), 1000L);
                }
                activity.licenseOkButton.setEnabled(false);
                return;
            default:
                if (activity.skuDetails != null) {
                    PurchaseButtonTask purchaseTask = new PurchaseButtonTask(activity, 0);
                    // Users without the pro version start the purchase at once, on the click
                    // thread.
                    if (!CwApplication.isProVersion()) {
                        purchaseTask.run();
                    } else {
                        // Already licensed: ask before purchasing again.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(activity.getString(R.string.purchase_pro_dupe_body));
                        // The same purchaseTask runs only if Yes is chosen; No does nothing more
                        // here.
                        builder.setPositiveButton("Yes", new RunActionListener(2, purchaseTask));
                        builder.setNegativeButton("No", new NegativeButtonListener(4));
                        builder.show();
                    }
                } else {
                    String string = activity.getString(R.string.purchase_pro_inapp_error, "executePurchase", "NULL_SKU");
                    // runOnUiThread runs the action immediately when onClick is already on the UI
                    // thread, and queues it otherwise.
                    activity.runOnUiThread(new ActionRunnable(activity, string, "executePurchase on skuDetail==null"));
                }
                return;
        }
    }
}
