package actions;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import app.billing.CwBaseActivity;
import app.billing.DialogButtonListener;
import app.billing.DialogClickListener;
import app.prefs.PrefsHandler;
import app.pribevo.ExerciseConfig;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.R;

/**
 * A follow-up action run by a dialog, with the app's shared helpers: exercise settings from the
 * preferences, the warnings and message dialogs, styled text and the licence-key check. The key
 * check accepts no key: the key format is not in the sources, so the app is not pro here.
 */
public abstract class ActionCallback implements Runnable {
    public final int type;

    public ActionCallback(int type) {
        this.type = type;
    }

    @Override
    public abstract void run();

    public static CharSequence formatText(String str) {
        return Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The licence key check. The key format is not in the sources, so there is no key scheme and
     * no key is accepted: isProVersion() stays false.
     */
    public static boolean isValidKey(String key) {
        return false;
    }

    /**
     * Fills an exercise's sound settings from the preferences: speed and spacing, tone and
     * envelope, volumes, repeats, the text display after each character (or group) and the
     * speech block (speech_mode 1 recorded voices, 2 and 3 text-to-speech).
     */
    public static void applyExerciseSettings(ExerciseConfig config) {
        PrefsHandler prefs = CwApplication.prefStore;
        SharedPreferences store = (SharedPreferences) prefs.target;
        config.wpm = prefs.getSpeedUnit() == 0 ? prefs.getWpm() : prefs.getWpm() / 5.0;
        // spacing and dash length are stored in percent of the standard 3, 3 and 7 units
        config.dahUnits = 3.0 * intPref(store, "dotratio", 300) / 300.0;
        config.pauseUnits = 3.0 * intPref(store, "cspc", 100) / 100.0;
        config.spaceUnits = 7.0 * intPref(store, "wspc", 100) / 100.0;
        config.toneFrequency = intPref(store, "note_pitch", 700);
        config.frequencyRatio = intPref(store, "dot_pitch", 100) / 100.0;
        config.riseTime = intPref(store, "note_attack", 2);
        config.attackSamples = config.toSamples(config.riseTime);
        config.releaseSamples = config.toSamples(intPref(store, "note_release", 2));
        // volumes 0..10
        config.gain = intPref(store, "volume_cw", 9) / 10.0;
        config.gainLow = intPref(store, "volume_speech", 9) / 10.0;
        config.gainHigh = intPref(store, "volume_TTS", 9) / 10.0;
        config.textRepeats = prefs.getRepeatWords();
        boolean printGroup = false;
        try {
            printGroup = store.getBoolean("print_group", false);
        } catch (RuntimeException e) {
        }
        config.charGroup.group = printGroup ? 2 : 1;
        config.charGroup.position = 3;
        config.charGroup.delayAfterMs = intPref(store, "print_delay", 3000);
        int speechMode = prefs.getSpeechMode();
        config.wordGroup.position = speechMode == 0 ? 1 : 3;
        config.wordGroup.delayBeforeMs = intPref(store, "speech_wait_before", 2000);
        config.wordGroup.delayAfterMs = intPref(store, "speech_wait_after", 500);
        config.textOnly = speechMode == 2 || speechMode == 3;
    }

    private static int intPref(SharedPreferences store, String key, int def) {
        try {
            return Integer.parseInt(store.getString(key, Integer.toString(def)));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /**
     * The pro features the chosen settings use, one line each; empty for the pro version. They are
     * the settings that give an exercise its time limit.
     */
    public static ArrayList<String> collectWarnings() {
        ArrayList<String> warnings = new ArrayList<>();
        if (CwApplication.isProVersion()) {
            return warnings;
        }
        Resources res = CwApplication.instance.getResources();
        int speechMode = CwApplication.prefStore.getSpeechMode();
        if (speechMode == 2 || speechMode == 3) {
            warnings.add(res.getString(R.string.gopro_speech));
        }
        switch (CwApplication.prefStore.getCharset()) {
            case 9:
                warnings.add(res.getString(R.string.gopro_callsigns));
                break;
            case 10:
                warnings.add(res.getString(R.string.gopro_qso));
                break;
            case 11:
                warnings.add(res.getString(R.string.gopro_lines));
                break;
        }
        if (CwApplication.prefStore.getRepeatWords() > 1) {
            warnings.add(res.getString(R.string.gopro_repeat_words));
        }
        return warnings;
    }

    /**
     * Lists the warnings. Before an exercise (atStart) the user tries the features, plays without
     * them or goes pro; after the time limit the OK button runs the callback.
     */
    public static void showWarnings(CwBaseActivity activity, ArrayList<String> warnings, ActionCallback callback, boolean atStart) {
        StringBuilder sb = new StringBuilder(activity.getString(atStart ? R.string.gopro_time_limit_start : R.string.gopro_time_limit_end));
        for (String warning : warnings) {
            sb.append("\n- ");
            sb.append(warning);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.gopro_title);
        builder.setMessage(sb.toString());
        builder.setNeutralButton(R.string.gopro_buy, null);
        if (atStart) {
            builder.setPositiveButton(R.string.gopro_try, null);
            builder.setNegativeButton(R.string.gopro_without, null);
        } else {
            builder.setPositiveButton(R.string.k_ok, null);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        if (atStart) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogButtonListener(dialog, callback, 0));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogButtonListener(dialog, callback, 1));
        } else {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(dialog, callback));
        }
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new DialogClickListener(activity, dialog, 1));
    }

    /**
     * Shows a message; its OK button closes it and runs the callback.
     */
    public static void showMessage(CwBaseActivity activity, String message, ActionCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.k_ok, null);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(dialog, callback));
    }
}
