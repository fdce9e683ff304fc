/*
 * Bundled exercise entry whose kind picks its key, name, description and start action. Starting
 * kind 0 or 2 writes fixed preferences around MasterActivity.startExercise, kind 1 restores a
 * saved Koch choice, and other kinds open LoadCustomTextActivity with a source option.
 * ExerciseMode.start runs cleanup on every registered mode before execute, and cleanup saves the
 * active charset's text under a per-exercise key that kind 1 can later read back.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.play_billing.PrefsHelper;

import app.prefs.PrefsHandler;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.LoadCustomTextActivity;
import net.elbelor.cwkoch.MasterActivity;
import net.elbelor.cwkoch.R;

/**
 * Exercise chooser item for bundled ("built in") exercises
 */
public final class ExerciseDefinition extends TitledExerciseChoice {
    /**
     * In execute, getKey, getName and getDescription, any value other than 0 to 3 takes the
     * default branch; cleanup acts only for kinds 1, 3 and 4.
     */
    public final int kind;

    public ExerciseDefinition(int kind) {
        this.kind = kind;
    }

    /**
     * Runs for every mode, not only the one being left, so each branch first checks that the
     * current charset belongs to its kind; kinds 0 and 2 save nothing.
     */
    @Override
    public void cleanup() {
        int i = this.kind;
        if (i != 1) {
            // Kind 3 saves only when the charset is 3, and a RuntimeException while reading the
            // text saves an empty string instead.
            if (i == 3 && CwApplication.prefStore.getCharset() == 3) {
                PrefsHandler prefs = CwApplication.prefStore;
                String str = "";
                try {
                    str = prefs.getCustomsetText();
                } catch (RuntimeException unused) {
                }

                PrefsHelper.commitString((SharedPreferences) CwApplication.prefStore.target, "current_custom_string", str);
                return;
            } else if (i == 4 && CwApplication.prefStore.getCharset() == 5) {
                PrefsHandler prefs = CwApplication.prefStore;
                String str = prefs.getCustomsetText();
                PrefsHelper.commitString((SharedPreferences) CwApplication.prefStore.target, "current_words_from_custom_string", str);
                return;
            } else {
                return;
            }
        }
        // Kind 1 records the charset as the preferred Koch method when it is 1, 2 or 4; with
        // charset 2 the custom text is also saved under preferred_koch_string, which execute reads
        // back.
        PrefsHandler prefs = CwApplication.prefStore;
        int charset = prefs.getCharset();
        if (charset != 1) {
            if (charset == 2) {
                prefs.setPreferredKochMethod(prefs.getCharset());
                String text = prefs.getCustomsetText();
                PrefsHelper.commitString((SharedPreferences) prefs.target, "preferred_koch_string", text);
                return;
            }
            if (charset != 4) {
                return;
            }
        }
        prefs.setPreferredKochMethod(prefs.getCharset());
    }

    @Override
    public final void execute(Context context) {
        switch (this.kind) {

            case 0: {
                MasterActivity.startExercise(context, true);
                PrefsHandler prefs = CwApplication.prefStore;
                prefs.setCharset(9);
                prefs.setRepeatWords(3);
                prefs.setSpeechGroup(0);
                prefs.setSpeechMode(1);
                return;
            }

            case 1: {
                PrefsHandler prefs = CwApplication.prefStore;
                int charset = prefs.getCharset();
                SharedPreferences prefsFile = (SharedPreferences) prefs.target;
                // A charset of 1, 2 or 4 is kept as it is; any other is replaced by the method
                // cleanup stored, so returning to the Koch exercise restores it.
                if (charset != 1 && charset != 2 && charset != 4) {
                    int parsed = 0;
                    try {
                        // The method is stored as a string: a missing key yields "0", and an
                        // unparsable value is caught and also leaves 0.
                        parsed = Integer.parseInt(prefsFile.getString("preferred_koch_method", "0"));
                    } catch (RuntimeException ex) {
                    }
                    // 1 and 4 become the charset, 2 becomes the charset with the saved custom text
                    // restored, and anything else falls back to 1; for example, a stored "7" or
                    // "0" both give charset 1.
                    if (parsed != 1) {
                        if (parsed == 2) {
                            prefs.setCharset(parsed);
                            String text = "";
                            try {
                                text = prefsFile.getString("preferred_koch_string", "");
                            } catch (RuntimeException e) {
                            }
                            prefs.setCustomsetText(text);
                        } else if (parsed != 4) {
                            prefs.setCharset(1);
                        } else {
                            prefs.setCharset(parsed);
                        }
                    } else {
                        prefs.setCharset(parsed);
                    }
                }
                // The charset is settled before the start here, while kinds 0 and 2 write their
                // preferences after startExercise returns.
                MasterActivity.startExercise(context, true);
                return;
            }

            case 2:
                MasterActivity.startExercise(context, true);
                CwApplication.prefStore.setCharset(10);
                return;

            // Kind 3 and the default branch both open the custom text loader and differ only in
            // the CustomTextOption kind they pass, 0 or 1.
            case 3:
                LoadCustomTextActivity.startWithSource(context, new CustomTextOption(0));
                return;

            default:
                LoadCustomTextActivity.startWithSource(context, new CustomTextOption(1));
                return;
        }
    }

    @Override
    public final String getDescription(CwApplication cwApplication) {
        switch (this.kind) {

            case 0:
                return cwApplication.getResources().getString(R.string.exercise_callsigns_desc);

            case 1:
                return cwApplication.getResources().getString(R.string.exercise_koch_desc);

            case 2:
                return cwApplication.getResources().getString(R.string.exercise_QSO_desc);

            case 3:
                return cwApplication.getResources().getString(R.string.exercise_text_desc);

            default:
                return cwApplication.getResources().getString(R.string.exercise_words_desc);

        }
    }

    @Override
    public final String getKey() {
        // ExerciseMode.start counts usage under these keys, so renaming one starts a new record
        // while the old count stays under the old key.
        switch (this.kind) {

            case 0:
                return "CEX_CALL";

            case 1:
                return "CEX_KOCH";

            case 2:
                return "CEX_QSO";

            case 3:
                return "CEX_RDTXT";

            default:
                return "CEX_RDWDS";

        }
    }

    @Override
    public final String getName(Context context) {
        switch (this.kind) {

            case 0:
                return context.getResources().getString(R.string.exercise_callsigns_name);

            case 1:
                return context.getResources().getString(R.string.exercise_koch_name);

            case 2:
                return context.getResources().getString(R.string.exercise_QSO_name);

            case 3:
                return context.getResources().getString(R.string.exercise_text_name);

            default:
                return context.getResources().getString(R.string.exercise_words_name);

        }
    }
}
