/*
 * Parses a changed preference value as an int and passes it, with the currently stored charset, to
 * CwPreferencesFragment.applyCharsetValue, then accepts the change.
 */
package app.billing;

import android.preference.Preference;

import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.CwPreferencesFragment;

public final class SpeedPreferenceListener implements Preference.OnPreferenceChangeListener {
    public SpeedPreferenceListener() {
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        String str = newValue.toString();
        int charset = CwApplication.prefStore.getCharset();
        // This value is used when the new value is not an integer string.
        int value = 1;
        try {
            value = Integer.parseInt(str);
        } catch (NumberFormatException ignored) {
        }
        // The charset is read from the store, not from the changed preference, so it is the value
        // stored before this change.
        CwPreferencesFragment.applyCharsetValue(charset, value);
        return true;
    }
}
