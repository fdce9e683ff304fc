/*
 * Click handler for the termination dialog: it commits the checkbox state as
 * hide_termination_dialog and dismisses the dialog, and mode 0 first also counts a "CKR" usage
 * statistic.
 */
package app.billing;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.gms.internal.play_billing.PrefsHelper;

import androidx.appcompat.app.AlertDialog;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.MasterActivity;

public final class TerminationDialogListener implements View.OnClickListener {
    public final int mode;
    public final CheckBox checkBox;
    public final AlertDialog dialog;


    /**
     * The activity argument is not kept; only the checkbox, the dialog and the mode matter on
     * click.
     */
    public TerminationDialogListener(MasterActivity activity, CheckBox checkBox, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches save and dismiss in the same way, so the mode only decides whether the
        // click is counted.
        switch (this.mode) {

            case 0:
                CwApplication.instance.statistics.incrementCount("CKR");
                PrefsHelper.commitBoolean((SharedPreferences) CwApplication.prefStore.target, "hide_termination_dialog", this.checkBox.isChecked());
                this.dialog.dismiss();
                return;

            default:
                PrefsHelper.commitBoolean((SharedPreferences) CwApplication.prefStore.target, "hide_termination_dialog", this.checkBox.isChecked());
                this.dialog.dismiss();
                return;
        }
    }
}
