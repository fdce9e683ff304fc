/*
 * Handles a dialog button that can save the current preferences into a numbered slot and always
 * records that slot's description. The slot number comes from the exercise choice. When saving is
 * requested and the slot is in 1 to 8, each stored preference is read with a fallback default and
 * copied into a SettingsJson. That object is serialized to UTF-8 JSON and stored under the slot's
 * key, and the save-slot cache is then reloaded. The description text is then written to the
 * string cache array and to preferences. The choice view is refreshed, and a toast confirms a
 * save.
 */
package app.billing;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.prefs.PrefsHandler;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.R;

/**
 * Holds no state beyond its three constructor arguments, so one instance serves one dialog for one
 * slot.
 */
public final class SaveSettingsClickListener implements DialogInterface.OnClickListener
{
    /** Exercise choice whose slot is updated */
    private final CustomExerciseChoice choice;

    /**
     * Whether the current settings are saved into the slot
     */
    private final boolean persist;

    /** Text view holding the slot description */
    private final TextView descriptionView;

    /**
     * With persistence false, a click only updates the slot's description and leaves the saved
     * settings as they are.
     */
    public SaveSettingsClickListener(final CustomExerciseChoice choice,
                                     final boolean persistence,
                                     final TextView description)
    {
        this.choice = choice;
        this.persist = persistence;
        this.descriptionView = description;
    }

    /**
     * Saves the current settings into the selected slot when requested
     * and stores the description of the slot.
     * @param dialog The clicked dialog
     * @param menuItemIndex The clicked button or item
     */
    @Override
    public void onClick(DialogInterface dialog, int menuItemIndex)
    {
        // Slot numbers are 1-based. Slot 3 maps to the preference key "save03" and to element 2 of
        // the description array.
        int slotId = this.choice.customSlot;

        if (persist)
        {
            PrefsHandler cache = CwApplication.stringCache;
            // A slot outside 1 to 8 skips the snapshot entirely, but the description steps after
            // this block still run with that slot number.
            if (slotId >= 1 && slotId <= 8)
            {
                String key =
                        String.format("save%02d", slotId);

                // The editor is created before the snapshot but only receives a value after the
                // JSON is built. If serialization fails, nothing is put and nothing is applied.
                SharedPreferences.Editor editor =
                        ((SharedPreferences) CwApplication.prefStore.target).edit();

                SettingsJson settings =
                        new SettingsJson();

                // Each value falls back to its default when the stored one can't be read
                PrefsHandler prefs = CwApplication.prefStore;
                // Fields are filled by meaning, not by matching names. For example, customset_dir
                // goes into cdText and volume_cw into vcValue. Changing a pairing changes
                // what the slot stores.
                SharedPreferences store = (SharedPreferences) prefs.target;

                // Each guarded read catches RuntimeException. That covers a value stored with a
                // different type (ClassCastException) and, for numeric fields, text that
                // Integer.parseInt rejects. For example, "abc" under level_words leaves the
                // default 1.
                String customsetDir = "PERMANENT";
                try { customsetDir = store.getString("customset_dir", "PERMANENT"); } catch (RuntimeException e) {}
                settings.cdText = customsetDir;
                // Values taken through PrefsHandler accessors get no local fallback here. Their
                // parsing and defaults are whatever those accessors apply.
                settings.llValue = prefs.getLcwoLevel();
                int levelWords = 1;
                // Numeric preferences are stored as strings and parsed here. A stored "5" becomes
                // 5, and an empty string fails parsing and keeps the default.
                try { levelWords = Integer.parseInt(store.getString("level_words", "1")); } catch (RuntimeException e) {}
                settings.lwValue = levelWords;
                int levelChars = 1;
                try { levelChars = Integer.parseInt(store.getString("level_chars", "1")); } catch (RuntimeException e) {}
                settings.lcValue = levelChars;
                int levelG4fon = 1;
                try { levelG4fon = Integer.parseInt(store.getString("level_g4fon", "1")); } catch (RuntimeException e) {}
                settings.lgValue = levelG4fon;

                int kochMethod = 0;
                // The Koch method is kept as an int with default 0, while the two string fields
                // after it default to empty text.
                try { kochMethod = Integer.parseInt(store.getString("preferred_koch_method", "0")); } catch (RuntimeException e) {}
                settings.pkmValue = kochMethod;
                String kochString = "";
                try { kochString = store.getString("preferred_koch_string", ""); } catch (RuntimeException e) {}
                settings.pksText = kochString;
                String customString = "";
                try { customString = store.getString("current_custom_string", ""); } catch (RuntimeException e) {}
                settings.ccsText = customString;
                String customWords = "";
                try { customWords = store.getString("current_words_from_custom_string", ""); } catch (RuntimeException e) {}
                settings.cwfcsText = customWords;
                String customLines = "";
                try { customLines = store.getString("current_lines_from_custom_string", ""); } catch (RuntimeException e) {}
                settings.clfcsText = customLines;
                settings.ctText = prefs.getCustomsetText();

                boolean speechActive = false;
                try { speechActive = store.getBoolean("speech_active", false); } catch (RuntimeException e) {}
                settings.saFlag = speechActive;
                boolean shortSpeech = false;
                try { shortSpeech = store.getBoolean("shortspeech", false); } catch (RuntimeException e) {}
                settings.sFlag = shortSpeech;
                // Unlike the other boolean flags read here, auto_hardletters and simplify default
                // to true when absent or unreadable.
                boolean autoHardLetters = true;
                try { autoHardLetters = store.getBoolean("auto_hardletters", true); } catch (RuntimeException e) {}
                settings.ahFlag = autoHardLetters;
                boolean simplify = true;
                try { simplify = store.getBoolean("simplify", true); } catch (RuntimeException e) {}
                settings.siFlag = simplify;
                settings.cValue = prefs.getCharset();
                settings.suValue = prefs.getSpeedUnit();
                // exercise_len_sec falls back to 300, and wrd_len below it falls back to 0.
                int exerciseLength = 300;
                try { exerciseLength = Integer.parseInt(store.getString("exercise_len_sec", "300")); } catch (RuntimeException e) {}
                settings.elsValue = exerciseLength;
                int wordLength = 0;
                try { wordLength = Integer.parseInt(store.getString("wrd_len", "0")); } catch (RuntimeException e) {}
                settings.wlValue = wordLength;
                settings.kValue = prefs.getKochLevel();
                settings.rwValue = prefs.getRepeatWords();

                String hardLetters = "";
                try { hardLetters = store.getString("hardletters", ""); } catch (RuntimeException e) {}
                settings.hText = hardLetters;
                settings.wValue = prefs.getWpm();
                // Both callsign flags default to true, matching the pattern used for
                // auto_hardletters.
                boolean addPrefix = true;
                try { addPrefix = store.getBoolean("callsign_add_prefix", true); } catch (RuntimeException e) {}
                settings.capFlag = addPrefix;
                boolean addSuffix = true;
                try { addSuffix = store.getBoolean("callsign_add_suffix", true); } catch (RuntimeException e) {}
                settings.casFlag = addSuffix;

                boolean printGroup = false;
                try { printGroup = store.getBoolean("print_group", false); } catch (RuntimeException e) {}
                settings.pgFlag = printGroup;

                // Both spacing values fall back to 100 when missing or not numeric.
                int charSpacing = 100;
                try { charSpacing = Integer.parseInt(store.getString("cspc", "100")); } catch (RuntimeException e) {}
                settings.csValue = charSpacing;
                int wordSpacing = 100;
                try { wordSpacing = Integer.parseInt(store.getString("wspc", "100")); } catch (RuntimeException e) {}
                settings.wpValue = wordSpacing;
                int startPause = 3;
                try { startPause = Integer.parseInt(store.getString("start_pause", "3")); } catch (RuntimeException e) {}
                settings.spValue = startPause;

                // dotratio and dot_pitch have separate defaults of 300 and 100. Swapping either
                // key or default changes what a restored slot gets.
                int dotRatio = 300;
                try { dotRatio = Integer.parseInt(store.getString("dotratio", "300")); } catch (RuntimeException e) {}
                settings.dValue = dotRatio;
                int printDelay = 3000;
                try { printDelay = Integer.parseInt(store.getString("print_delay", "3000")); } catch (RuntimeException e) {}
                settings.pdValue = printDelay;
                int dotPitch = 100;
                try { dotPitch = Integer.parseInt(store.getString("dot_pitch", "100")); } catch (RuntimeException e) {}
                settings.dpValue = dotPitch;
                // The three volume keys (volume_cw, volume_speech and volume_TTS) each fall back
                // to 9. The TTS key keeps its upper-case suffix, and the lookup only matches that
                // exact spelling.
                int volumeCw = 9;
                try { volumeCw = Integer.parseInt(store.getString("volume_cw", "9")); } catch (RuntimeException e) {}
                settings.vcValue = volumeCw;

                int volumeSpeech = 9;
                try { volumeSpeech = Integer.parseInt(store.getString("volume_speech", "9")); } catch (RuntimeException e) {}
                settings.vsValue = volumeSpeech;
                int volumeTts = 9;
                try { volumeTts = Integer.parseInt(store.getString("volume_TTS", "9")); } catch (RuntimeException e) {}
                settings.vTValue = volumeTts;
                // note_pitch falls back to 700. The attack and release values that follow each
                // fall back to 2.
                int notePitch = 700;
                try { notePitch = Integer.parseInt(store.getString("note_pitch", "700")); } catch (RuntimeException e) {}
                settings.npValue = notePitch;
                int noteAttack = 2;
                try { noteAttack = Integer.parseInt(store.getString("note_attack", "2")); } catch (RuntimeException e) {}
                settings.naValue = noteAttack;
                int noteRelease = 2;
                try { noteRelease = Integer.parseInt(store.getString("note_release", "2")); } catch (RuntimeException e) {}
                settings.nrValue = noteRelease;

                // Speech mode and group come from PrefsHandler accessors, while the language and
                // wait times are read from the raw store with their own defaults.
                settings.smValue = prefs.getSpeechMode();
                settings.sgValue = prefs.getSpeechGroup();
                String ttsLang = "en";
                try { ttsLang = store.getString("tts_lang", "en"); } catch (RuntimeException e) {}
                settings.tlText = ttsLang;
                int waitBefore = 2000;
                try { waitBefore = Integer.parseInt(store.getString("speech_wait_before", "2000")); } catch (RuntimeException e) {}
                settings.swbValue = waitBefore;
                int waitAfter = 500;
                try { waitAfter = Integer.parseInt(store.getString("speech_wait_after", "500")); } catch (RuntimeException e) {}
                settings.swaValue = waitAfter;

                // The display and dialog flags from here down all default to false.
                boolean keepScreenOn = false;
                try { keepScreenOn = store.getBoolean("keep_screen_on", false); } catch (RuntimeException e) {}
                settings.ksoFlag = keepScreenOn;
                boolean hideSpeedbar = false;
                try { hideSpeedbar = store.getBoolean("hide_speedbar", false); } catch (RuntimeException e) {}
                settings.hsFlag = hideSpeedbar;
                boolean largeSpeedbar = false;
                try { largeSpeedbar = store.getBoolean("large_speedbar", false); } catch (RuntimeException e) {}
                settings.lsFlag = largeSpeedbar;

                boolean hideTerminationDialog = false;
                try { hideTerminationDialog = store.getBoolean("hide_termination_dialog", false); } catch (RuntimeException e) {}
                settings.htdFlag = hideTerminationDialog;
                boolean forceEnglish = false;
                try { forceEnglish = store.getBoolean("force_english", false); } catch (RuntimeException e) {}
                settings.feFlag = forceEnglish;
                settings.fValue = prefs.getFontsize();

                // writeJson writes into an in-memory stream whose bytes are decoded as UTF-8. An
                // IOException is rethrown unchecked, because onClick can't declare checked
                // exceptions.
                String json;
                try {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    settings.writeJson(stream);
                    json = stream.toString("UTF-8");
                } catch (IOException e) {
                    throw new IllegalStateException("CwPreferences.getJSONString, got exception " + e);
                }

                // apply updates the in-memory preferences immediately and writes to disk later, so
                // loadSaveSlots called next already sees the new slot.
                editor.putString(key, json);
                editor.apply();
                cache.loadSaveSlots();
            } // if (slotId >= 1 && slotId <= 8)
        }

        ((String[]) CwApplication.stringCache.target)[slotId - 1]
                = descriptionView.getText().toString();

        // The description is placed in the cached string array at index slotId minus 1 and then
        // persisted under "savedescNN", for example "savedesc05" for slot 5. This runs whether or
        // not persistence was requested.
        String key =
                String.format("savedesc%02d", slotId);
        SharedPreferences.Editor descPref =
                ((SharedPreferences) CwApplication.prefStore.target).edit();

        descPref.putString(key, descriptionView.getText().toString());
        descPref.apply();
        // The view is refreshed only after the cache array holds the new description, so it shows
        // the updated text.
        this.choice.refreshView();

        // The confirmation appears only when settings were saved, not when only the description
        // changed.
        if (persist)
        {
            Toast.makeText(this.choice.activity, R.string.choose_menu_save_settings_ok, Toast.LENGTH_SHORT).show();
        }
    }
}
