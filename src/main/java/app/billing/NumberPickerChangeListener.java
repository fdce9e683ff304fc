/*
 * Writes each new NumberPicker value back into the picker that reported the change.
 */
package app.billing;

import android.widget.NumberPicker;

public final class NumberPickerChangeListener implements NumberPicker.OnValueChangeListener {
    public NumberPickerChangeListener() {
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        picker.setValue(newVal);
    }
}
