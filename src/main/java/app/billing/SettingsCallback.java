package app.billing;

/**
 * Callback from settings dialogs for a changed range, applied text with a flag, or a picked value.
 */
public interface SettingsCallback {
    void onRangeChanged(int i, int i2);

    void onTextApplied(String str, boolean z);

    void onValuePicked(int i, int i2);
}
