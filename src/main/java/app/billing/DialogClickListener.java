/*
 * Handles dialog button clicks for three actions that share one Object target. Action 0, set by
 * the callback constructor, dismisses the dialog and runs an ActionCallback. Action 1 opens
 * PurchaseProActivity from a CwBaseActivity. Any other action does the same from a MasterActivity.
 * The casts in onClick work only when the constructor used matches the action.
 */
package app.billing;

import android.content.Intent;
import android.view.View;

import actions.ActionCallback;
import androidx.appcompat.app.AlertDialog;
import net.elbelor.cwkoch.MasterActivity;
import net.elbelor.cwkoch.PurchaseProActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;
    /**
     * Holds either a CwBaseActivity or an ActionCallback, depending on the constructor; onClick
     * casts it according to action.
     */
    public final Object target;

    /**
     * Pass 1 here, or any code other than 0 with an activity that is a MasterActivity; with 0,
     * onClick would cast the activity to ActionCallback.
     */
    public DialogClickListener(CwBaseActivity callerActivity, AlertDialog dialogDescriptor, int action) {
        this.action = action;
        this.target = callerActivity;
        this.dialog = dialogDescriptor;
    }

    public DialogClickListener(AlertDialog dialogDescriptor, ActionCallback callback) {
        this.action = 0;
        this.dialog = dialogDescriptor;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The dialog is dismissed before run, so the callback runs with it already
                // closed.
                this.dialog.dismiss();
                ((ActionCallback) this.target).run();
                return;
            case 1:
                CwBaseActivity baseActivity = (CwBaseActivity) this.target;
                Intent licensePageIntent = new Intent(baseActivity, PurchaseProActivity.class);
                // The purchase screen is started before the dialog is dismissed, which is the
                // reverse of the order used for action 0.
                baseActivity.startActivity(licensePageIntent);
                this.dialog.dismiss();
                return;
            default:
                MasterActivity masterActivity = (MasterActivity) this.target;
                Intent licensePageIntent2 = new Intent(masterActivity, PurchaseProActivity.class);
                masterActivity.startActivity(licensePageIntent2);
                this.dialog.dismiss();
                return;
        }
    }
}
