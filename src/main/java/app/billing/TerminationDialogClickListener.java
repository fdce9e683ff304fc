package app.billing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.gms.internal.play_billing.PrefsHelper;

import androidx.appcompat.app.AlertDialog;
import net.elbelor.cwkoch.AudioReadbackActivity;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.MasterActivity;
import net.elbelor.cwkoch.TypeBackActivity;

/**
 * Click action listener for the dialog
 */
public final class TerminationDialogClickListener implements View.OnClickListener
{
    /** Activity that opened the dialog */
    public final MasterActivity activity;

    /** Checkbox to set "Do not show in the session..." */
    public final CheckBox hideCheckBox;

    /** Dialog object for dismiss */
    public final AlertDialog dialog;

    /** Which action to make */
    public final int action;

    /**
     * An action of 0 opens audio readback, and any other value opens type-back.
     */
    public TerminationDialogClickListener(final MasterActivity activity,
                                      final CheckBox check2Hide,
                                      final AlertDialog dialog2Hide,
                                      final int action)
    {
        this.action = action;
        this.activity = activity;
        this.hideCheckBox = check2Hide;
        this.dialog = dialog2Hide;
    }

    @Override
    public void onClick(final View view)
    {
        switch(action)
        {
            // The hide choice is stored before the dialog closes, so it holds even if the next
            // activity fails to start.
            case 0:
            {
                // Remember whether the dialog should be hidden from now on
                PrefsHelper.commitBoolean((SharedPreferences) CwApplication.prefStore.target,
                        "hide_termination_dialog", hideCheckBox.isChecked());

                CwApplication.instance.statistics.incrementCount("CKV");

                dialog.dismiss();

                Intent intent = new Intent(activity, AudioReadbackActivity.class);
                // The static position is reset before the start, so readback always begins from
                // the first item.
                AudioReadbackActivity.readbackPosition = 0;
                activity.startActivity(intent);
                break;
            }

            // Both branches store the checkbox state. Only the tracked event and the target
            // activity differ.
            default:
            {
                CwApplication.instance.statistics.incrementCount("CKK");

                // Remember whether the dialog should be hidden from now on
                PrefsHelper.commitBoolean((SharedPreferences) CwApplication.prefStore.target,
                        "hide_termination_dialog", hideCheckBox.isChecked());

                dialog.dismiss();

                Intent intent = new Intent(activity, TypeBackActivity.class);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
