package app.billing;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.gms.internal.play_billing.q2_2;

import app.prefs.PrefsHandler;
import androidx.appcompat.app.AlertDialog;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.MasterActivity;

/**
 * Both modes save the checkbox state under "hide_termination_dialog" and dismiss the dialog. Mode
 * 0 also counts one "CKR" use first.
 */
public final class TerminationDialogListener implements View.OnClickListener {
    public final int mode;
    public final CheckBox checkBox;
    public final AlertDialog dialog;


    public TerminationDialogListener(MasterActivity activity, CheckBox checkBox, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        CompoundButton compoundButton = this.checkBox;
        AlertDialog shownDialog = this.dialog;
        switch (i) {

            case 0:
                CwApplication.instance.statistics.incrementCount("CKR");
                int level = MasterActivity.NONE;
                PrefsHandler prefs = CwApplication.prefStore;
                boolean isChecked = compoundButton.isChecked();
                // The checkbox is read before dismissing, so the saved value is the one shown when
                // the button was pressed.
                q2_2.h((SharedPreferences) prefs.target, "hide_termination_dialog", isChecked);
                shownDialog.dismiss();
                return;

            default:
                int currentLevel = MasterActivity.NONE;
                PrefsHandler store = CwApplication.prefStore;
                boolean hideDialog = compoundButton.isChecked();
                q2_2.h((SharedPreferences) store.target, "hide_termination_dialog", hideDialog);
                shownDialog.dismiss();
                return;
        }
    }
}
