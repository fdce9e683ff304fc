/*
 * Reads and saves custom practice text for the mode chosen at construction. Modes 0 and 1 each
 * read their own key from the shared preference store and, when edited, select a charset, store
 * the text and may start an exercise. Any other mode reads and writes only the store's customset
 * text. canPlay is true for modes 0 and 1 and false for every other mode.
 */
package app.billing;

import android.content.SharedPreferences;

import com.google.android.gms.internal.play_billing.PrefsHelper;

import source.TextSource;
import app.prefs.PrefsHandler;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.LoadCustomTextActivity;
import net.elbelor.cwkoch.MasterActivity;

public final class CustomTextOption extends TextSource {
    public final int mode;

    public CustomTextOption(int mode) {
        super(0);
        this.mode = mode;
    }

    @Override
    public final String getText() {
        switch (this.mode) {
            case 0: {
                PrefsHandler prefStore = CwApplication.prefStore;
                String text = "";
                // The cast assumes prefStore.target is a SharedPreferences; any RuntimeException,
                // including a failed cast, makes getText return the initial empty text instead of
                // throwing.
                try {
                    text = ((SharedPreferences) prefStore.target).getString("current_custom_string", "");
                } catch (RuntimeException ignored) {
                }
                return text;
            }
            case 1: {
                PrefsHandler prefStore = CwApplication.prefStore;
                String text = "";
                try {
                    text = ((SharedPreferences) prefStore.target).getString("current_words_from_custom_string", "");
                } catch (RuntimeException ignored) {
                }
                return text;
            }
            default:
                return CwApplication.prefStore.getCustomsetText();
        }
    }

    @Override
    public final void onTextEdited(LoadCustomTextActivity callerActivity, String text, boolean startPractice) {
        switch (this.mode) {
            case 0:
                // Mode 0 selects charset 3 and mode 1 selects charset 5, each before the text is
                // stored.
                CwApplication.prefStore.setCharset(3);
                // The text is stored twice: as the customset text and under the mode's own key,
                // the same key getText reads for that mode.
                CwApplication.prefStore.setCustomsetText(text);
                PrefsHelper.commitString((SharedPreferences) CwApplication.prefStore.target, "current_custom_string", text);
                // With startPractice set, the exercise is launched from the editing activity;
                // otherwise the method only saves.
                if (startPractice) {
                    MasterActivity.startExercise(callerActivity, true);
                    return;
                }
                return;
            case 1:
                CwApplication.prefStore.setCharset(5);
                CwApplication.prefStore.setCustomsetText(text);
                PrefsHelper.commitString((SharedPreferences) CwApplication.prefStore.target, "current_words_from_custom_string", text);
                if (startPractice) {
                    MasterActivity.startExercise(callerActivity, true);
                    return;
                }
                return;
            // The default mode only replaces the customset text, and it resets levels to
            // Integer.MAX_VALUE when the charset is already 2, as PreferenceChangeAction does on a
            // switch to charset 2.
            default:
                CwApplication.prefStore.setCustomsetText(text);
                if (CwApplication.prefStore.getCharset() == 2) {
                    CwApplication.prefStore.setLevelChars(Integer.MAX_VALUE);
                    CwApplication.prefStore.setKochLevel(Integer.MAX_VALUE);
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean canPlay() {
        switch (this.mode) {
            case 0:
            case 1:
                return true;
            default:
                return false;
        }
    }
}
