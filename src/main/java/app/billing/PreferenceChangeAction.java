/*
 * Reacts to two kinds of preference edits for CwPreferencesFragment: kind 0 handles a new charset
 * and any other kind handles a new speed unit. Each path updates stored settings, tells the
 * fragment to refresh, and returns true so the preference keeps the new value.
 */
package app.billing;

import android.preference.ListPreference;
import android.preference.Preference;

import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.CwPreferencesFragment;

public final class PreferenceChangeAction implements Preference.OnPreferenceChangeListener {
    public final int kind;
    public final CwPreferencesFragment fragment;

    public PreferenceChangeAction(CwPreferencesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (this.kind) {
            case 0:
                // This is the charset used when the new value does not parse as an integer.
                int newCharset = 1;
                try {
                    newCharset = Integer.parseInt(newValue.toString());
                } catch (NumberFormatException ignored) {
                }
                int charset = CwApplication.prefStore.getCharset();
                // Levels are reset to Integer.MAX_VALUE only when the user switches into charset 2
                // from another charset, not when charset 2 is picked again.
                if (newCharset == 2 && newCharset != charset) {
                    CwApplication.prefStore.setLevelChars(Integer.MAX_VALUE);
                    CwApplication.prefStore.setKochLevel(Integer.MAX_VALUE);
                }
                this.fragment.updateCharset(newCharset, CwApplication.prefStore.getCustomsetText());
                return true;
            default:
                ListPreference preferenceSpeedUnit = (ListPreference) preference;
                // Both the new value and the preference's current value must be integer strings,
                // because neither parse here is guarded.
                int newUnit = Integer.parseInt((String) newValue);
                // Rescale the stored speed when the speed unit changes.
                if (newUnit != Integer.parseInt(preferenceSpeedUnit.getValue())) {
                    int newWpm = CwApplication.prefStore.getWpm();
                    // Example: a speed of 100 becomes 20 when the new unit is 0, and 20 becomes
                    // 100 when the new unit is 1. Integer division truncates, so 23 becomes 4 and
                    // switching back gives 20. Any other unit stores the speed unchanged.
                    if (newUnit == 0) {
                        newWpm /= 5;
                    } else if (newUnit == 1) {
                        newWpm *= 5;
                    }
                    CwApplication.prefStore.setWpm(newWpm);
                }
                this.fragment.updateSpeedUnit(newUnit);
                return true;
        }
    }
}
