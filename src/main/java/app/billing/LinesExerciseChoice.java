/*
 * Defines the "read lines" exercise choice in a plain variant and a voice variant that differ only
 * in their strings and in the speech settings that CustomLinesLoader applies. Running it opens the
 * custom-text screen with a loader bound to this choice. cleanup copies the custom-set text back
 * into the lines preference, but only while the charset set by that loader is still active.
 */
package app.billing;

import android.content.Context;
import android.content.res.Resources;

import app.prefs.PrefsHandler;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.LoadCustomTextActivity;
import net.elbelor.cwkoch.R;

public final class LinesExerciseChoice extends TitledExerciseChoice {
    public final boolean voice;

    public LinesExerciseChoice(boolean voice) {
        this.voice = voice;
    }

    @Override
    public final String getKey() {
        // Both variants return the same key.
        return "CEX_RDLIN";
    }

    @Override
    public final String getName(Context context) {
        Resources res = context.getResources();
        return res.getString(voice ?
                R.string.exercise_lines_voice_name :
                R.string.exercise_lines_name);
    }

    @Override
    public final String getDescription(CwApplication cwApplication) {
        Resources res = cwApplication.getResources();
        return res.getString(voice ?
                R.string.exercise_lines_voice_desc :
                R.string.exercise_lines_desc);
    }

    @Override
    public final void cleanup() {
        PrefsHandler p = CwApplication.prefStore;
        // Any other charset is left as it is, so cleanup only affects what CustomLinesLoader set
        // up.
        if (p.getCharset() != 11)
            return;

        p.setLinesFromCustomString(p.getCustomsetText());
    }

    @Override
    public final void execute(Context context) {
        LoadCustomTextActivity.
                startWithSource(context, new CustomLinesLoader(this));
    }
}
