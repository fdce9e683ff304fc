/*
 * Commits the switch state under cwapp_info_off, then sets the application-wide masterInfoStale
 * flag so the master info counts as out of date after the change.
 */
package app.billing;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.google.android.gms.internal.play_billing.PrefsHelper;

import net.elbelor.cwkoch.CwApplication;

public final class OffSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsHelper.commitBoolean((SharedPreferences) CwApplication.prefStore.target, "cwapp_info_off", isChecked);
        CwApplication.masterInfoStale = true;
    }
}
