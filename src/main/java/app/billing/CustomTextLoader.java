/*
 * Supplies and stores free custom text for the download choice through the custom-text loading
 * screen, reading and writing the same "lines from custom string" preference as CustomLinesLoader.
 * Unlike that loader, it never changes the speech settings, so whatever speech mode was set before
 * stays in effect.
 */
package app.billing;

import android.content.SharedPreferences;

import source.TextSource;
import app.prefs.PrefsHandler;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.LoadCustomTextActivity;
import net.elbelor.cwkoch.MasterActivity;

public final class CustomTextLoader extends TextSource {
    @Override
    public final String getText() {
        PrefsHandler p = CwApplication.prefStore;
        try {
            // An unreadable preference is shown as empty text and is not raised.
            return ((SharedPreferences) p.target).getString("current_lines_from_custom_string", "");
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Override
    public final void onTextEdited(LoadCustomTextActivity loader, String text,
            boolean startExercise) {
        PrefsHandler p = CwApplication.prefStore;
        // Sets the same charset and text values as the lines loader, but leaves the speech
        // preferences untouched.
        p.setCharset(11);
        p.setCustomsetText(text);
        p.setLinesFromCustomString(text);
        if (startExercise)
            MasterActivity.startExercise(loader, true);
    }

    @Override
    public final boolean canPlay() {
        return true;
    }

    public CustomTextLoader() {
        super(0);
    }
}
