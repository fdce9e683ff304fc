/*
 * Formats a picker value for display as value times step, divided by multiplier when multiplier is
 * not 1, followed by the spinner's units.
 */
package app.billing;

import android.widget.NumberPicker;

import net.elbelor.cwkoch.PreferenceSpinnerInt;

public final class SpinnerValueFormatter implements NumberPicker.Formatter {
    public final PreferenceSpinnerInt spinner;

    public SpinnerValueFormatter(PreferenceSpinnerInt spinner) {
        this.spinner = spinner;
    }

    @Override
    public final String format(int value) {
        int scaled = value * spinner.step;
        int multiplier = spinner.multiplier;
        // Example: value 3, step 5 and multiplier 10 give 15 / 10.0, shown as "1.5" plus the
        // units. With multiplier 1 the text is "15" plus the units, and a multiplier of 0 yields
        // Infinity or NaN.
        if (multiplier != 1) {
            return (((double) scaled) / multiplier) + " " + spinner.units;
        }
        return scaled + " " + spinner.units;
    }
}
