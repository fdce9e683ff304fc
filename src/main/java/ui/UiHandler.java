/*
 * Runs on the looper it is given and dispatches each message by the mode fixed at construction,
 * casting the owner to the type that mode expects, so an owner of another type fails with a
 * ClassCastException once a message reaches that cast. A mode or what code it does not know is
 * dropped without effect.
 */
package ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.play_billing.PrefsHelper;

import app.billing.BillingManager;
import app.billing.ProKeyDialog;
import app.billing.PurchaseActionTask;
import app.billing.PurchaseInfo;
import app.billing.StringPair;
import net.elbelor.cwkoch.CwApplication;

/**
 * Main-thread handler; mode selects the owner and the messages it handles.
 * Mode 2: the application (2002 = master info downloaded). Mode 3: the billing manager (1 = the server
 * validated a purchase, 2 = it did not). Mode 4: an activity (2001 = show a message).
 */
public final class UiHandler extends Handler {
    /**
     * Cast on use to CwApplication, BillingManager or Activity according to mode.
     */
    public final Object owner;
    public final int mode;

    public UiHandler(Object owner, Looper looper, int mode) {
        super(looper);
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (this.mode) {
            case 2:
                if (msg.what == 2002) {
                    ((CwApplication) this.owner).loadMasterInfo();
                }
                return;
            case 3: {
                BillingManager manager = (BillingManager) this.owner;
                // The cast runs before what is checked, so every mode-3 message must carry a
                // PurchaseInfo, or null, which fails once its fields are read.
                PurchaseInfo info = (PurchaseInfo) msg.obj;
                if (msg.what == 1) {
                    // the server's answer is the pro key: keep it, show it, and acknowledge the purchase
                    PrefsHelper.commitString((android.content.SharedPreferences) CwApplication.prefStore.target, "pro_key", info.serverResponse);
                    // With no activity attached, the key is still stored and the purchase still
                    // acknowledged; only the dialog is skipped.
                    if (manager.activity != null) {
                        ProKeyDialog dialog = new ProKeyDialog(manager.activity);
                        dialog.proKey = info.serverResponse;
                        dialog.show();
                    }
                    manager.executeServiceRequest(new PurchaseActionTask(manager, info.purchase, "acknowledgePurchase", 0), "acknowledgePurchase");
                } else if (msg.what == 2 && manager.activity != null) {
                    manager.activity.updateInAppInfo(info.errorMessage, true);
                }
                return;
            }
            case 4:
                if (msg.what == 2001) {
                    Activity activity = (Activity) this.owner;
                    // A finishing activity gets no dialog, since its window is being torn down.
                    if (activity.isFinishing()) {
                        return;
                    }
                    // The pair's key becomes the title and its value the message; the OK button
                    // has no listener, so it only closes the dialog.
                    StringPair pair = (StringPair) msg.obj;
                    new AlertDialog.Builder(activity)
                            .setTitle(pair.key)
                            .setMessage(pair.value)
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                }
                return;
        }
    }
}
