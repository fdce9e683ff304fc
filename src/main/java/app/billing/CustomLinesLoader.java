/*
 * Feeds and receives the text for a lines exercise through the shared custom-text loading screen.
 * getText offers the lines stored last time and returns an empty string if the preference cannot
 * be read. After an edit, the text goes into the charset, custom-set and lines preferences, and
 * the speech settings follow the owner's voice flag, after which the exercise may start.
 */
package app.billing;

import android.content.SharedPreferences;

import source.TextSource;
import app.prefs.PrefsHandler;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.LoadCustomTextActivity;
import net.elbelor.cwkoch.MasterActivity;

public final class CustomLinesLoader extends TextSource {
    /**
     * The lines choice that created this loader; its voice flag decides the speech settings.
     */
    public final LinesExerciseChoice owner;

    public CustomLinesLoader(LinesExerciseChoice owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final String getText() {
        PrefsHandler p = CwApplication.prefStore;
        try {
            return ((SharedPreferences) p.target).getString("current_lines_from_custom_string", "");
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Override
    public final void onTextEdited(LoadCustomTextActivity loader, String text,
            boolean startExercise) {
        PrefsHandler p = CwApplication.prefStore;
        // Together with the text below, this sets the charset value that
        // LinesExerciseChoice.cleanup looks for.
        p.setCharset(11);
        p.setCustomsetText(text);
        p.setLinesFromCustomString(text);
        // The voice variant switches speech on with the group set to 1; the plain variant only
        // changes the speech mode.
        if (owner.voice) {
            p.setSpeechMode(3);
            p.setSpeechGroup(1);
        } else
            p.setSpeechMode(0);
        // A caller can store the text without starting an exercise.
        if (startExercise)
            MasterActivity.startExercise(loader, true);
    }

    @Override
    public final boolean canPlay() {
        return true;
    }
}
