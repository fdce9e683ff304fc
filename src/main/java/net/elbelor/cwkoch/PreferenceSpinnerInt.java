/*
 * Dialog preference that edits an integer, stored as a string, through a NumberPicker that counts
 * in steps. The constructors read attributes that set the range, default and step.
 * onCreateDialogView turns the range into picker positions, and onBindDialogView shows the stored
 * value. A positive click stores the picked position multiplied by the step.
 */
package net.elbelor.cwkoch;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

import app.billing.SpinnerValueFormatter;
import app.billing.NumberPickerChangeListener;

public class PreferenceSpinnerInt extends DialogPreference {

    public String units = "";
    public int minimum = 0;
    public int maximum = 101;
    public int defaultValue = 50;
    public int step = 1;

    public int multiplier = 1;

    public int pickerMin;
    public int pickerMax;
    public NumberPicker picker;

    public PreferenceSpinnerInt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.preference_spinner_int);
        readAttributes(attrs);
    }

    public PreferenceSpinnerInt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDialogLayoutResource(R.layout.preference_spinner_int);
        readAttributes(attrs);
    }

    /**
     * Attributes are matched by name alone, whatever their namespace, and unknown names are
     * ignored. A value that isn't an int falls back to the default given for that name.
     */
    public final void readAttributes(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attr = attrs.getAttributeName(i);

            switch (attr) {
            case "intUnits":
                units = attrs.getAttributeValue(i);
                break;
            case "intMin":
                minimum = attrs.getAttributeIntValue(i, 0);
                break;
            case "intMax":
                maximum = attrs.getAttributeIntValue(i, 100);
                break;
            case "intDefault":
                defaultValue = attrs.getAttributeIntValue(i, 50);
                break;
            case "intStep":
                step = attrs.getAttributeIntValue(i, 50);
                break;
            case "intMultiplier":
                multiplier = attrs.getAttributeIntValue(i, 1);
                break;
            default :
                break;
            }
        }
    }

    @Override
    public final void onBindDialogView(View view) {
        super.onBindDialogView(view);
        int value;
        try {
            // A stored string that isn't a number falls back to defaultValue.
            value = Integer.parseInt(getPersistedString(Integer.toString(defaultValue)));
        }
        catch (NumberFormatException e) {
            value = defaultValue;
        }
        // Converts the value to a picker position, rounding down, then clamps it to the picker's
        // range. With step 10, a stored 45 shows as position 4 and is saved back as 40.
        value = value / step;

        if (value < pickerMin) {
            value = pickerMin;
        }
        else if (value > pickerMax) {
            value = pickerMax;
        }

        picker.setValue(value);

        // removes the input filters of the picker's text field
        try {
            // "mInputText" is a private field of the platform NumberPicker. If it can't be found
            // or read, the stack trace is printed and the filters stay.
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            EditText inputText = (EditText)f.get(picker);
            inputText.setFilters(new InputFilter[0]);
        }
        catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Taking focus away makes the picker take in text still being edited before its value
            // is read.
            picker.clearFocus();
            persistString(Integer.toString(picker.getValue() * step));
        }
        super.onClick(dialog, which);
    }

    @Override
    public final View onCreateDialogView() {
        View dialog = super.onCreateDialogView();
        picker = (NumberPicker)dialog.findViewById(R.id.number_picker);

        // Positions are the multiples of step within the range: the minimum is rounded up and the
        // maximum down. So min 5, max 100 and step 10 give positions 1 to 10, stored as 10 to 100.
        pickerMin = (minimum + step - 1) / step;
        pickerMax = maximum / step;

        picker.setMinValue(pickerMin);
        picker.setMaxValue(pickerMax);

        // Keeps the picker's text field from taking focus.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        picker.setFormatter(new SpinnerValueFormatter(this));
        picker.setOnValueChangedListener(new NumberPickerChangeListener());

        return dialog;
    }
}
