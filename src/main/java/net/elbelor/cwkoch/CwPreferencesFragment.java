package net.elbelor.cwkoch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.google.android.gms.internal.play_billing.PrefsHelper;

import java.util.ArrayList;
import java.util.Locale;

import app.billing.PreferenceChangeAction;
import app.billing.SpeedPreferenceListener;
import app.prefs.PrefsHandler;
import app.pribevo.TextGenerator;

/**
 * The settings screen of res/xml/preferences.xml. It keeps the Koch level list in step with the
 * charset and the custom text, and the speed range in step with the speed unit.
 */
public class CwPreferencesFragment extends PreferenceFragment {

    /**
     * The fragment on screen, null while none is.
     */
    public static CwPreferencesFragment instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        addPreferencesFromResource(R.xml.preferences);

        findPreference("charset").setOnPreferenceChangeListener(new PreferenceChangeAction(this, 0));
        findPreference("speed_unit").setOnPreferenceChangeListener(new PreferenceChangeAction(this, 1));
        findPreference("kochlevel").setOnPreferenceChangeListener(new SpeedPreferenceListener());
        // a new custom text gives new levels to the custom charsets
        findPreference("customset_text").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                updateText(CwApplication.prefStore.getCharset(), newValue.toString());
                return true;
            }
        });

        PrefsHandler prefs = CwApplication.prefStore;
        updateText(prefs.getCharset(), prefs.getCustomsetText());
        updateSpeedUnit(prefs.getSpeedUnit());

        // the languages the speech engine offers, once it has listed them
        ArrayList<Locale> languages = CwApplication.ttsEngine.availableLanguages;
        if (languages != null && languages.size() > 0) {
            CharSequence[] names = new CharSequence[languages.size()];
            CharSequence[] codes = new CharSequence[languages.size()];
            for (int i = 0; i < languages.size(); i++) {
                names[i] = languages.get(i).getDisplayLanguage();
                codes[i] = languages.get(i).getLanguage();
            }
            ListPreference ttsLang = (ListPreference) findPreference("tts_lang");
            ttsLang.setEntries(names);
            ttsLang.setEntryValues(codes);
        }

        // the debug settings go with the debug menu
        if (!prefs.debugMenu()) {
            getPreferenceScreen().removePreference(findPreference("debug_settings"));
        }
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Key of the level kept for a charset: G4FON order (1, 6), LCWO order (4, 7), custom
     * characters (2) and custom words (8). Other charsets keep none.
     */
    public static String levelKey(int charset) {
        switch (charset) {
            case 1:
            case 6:
                return "level_g4fon";
            case 4:
            case 7:
                return "level_lcwo";
            case 2:
                return "level_chars";
            case 8:
                return "level_words";
            default:
                return null;
        }
    }

    /**
     * Fills rows with the Koch levels of a charset ("K  -.-" per character, or the custom words for
     * charset 8) and values with their numbers, and returns the row of the current level.
     */
    public static int getKochLevels(int charset, String customText, ArrayList<String> rows, ArrayList<String> values) {
        String chars = "";
        switch (charset) {
            case 1:
            case 6:
                chars = TextGenerator.convertText("KMRSUAPTLOWI.NJEF0YV,G5/Q9ZH38B?427C1D6X<BT><SK><KN><AS><AR><BK><CT><SN><CL>", false, false, true);
                break;
            case 4:
            case 7:
                chars = TextGenerator.convertText("KMURESNAPTLWI.JZ=FOY,VG5/Q92H38B?47C1D60X", false, false, true);
                break;
            case 2:
                chars = CwApplication.customSetChars(customText);
                break;
            case 8: {
                ArrayList words = CwApplication.firstWords(Integer.MAX_VALUE, customText);
                for (int i = 0; i < words.size(); i++) {
                    rows.add((String) words.get(i));
                    values.add(Integer.toString(i));
                }
                break;
            }
        }
        for (int i = 0; i < chars.length(); i++) {
            char ch = chars.charAt(i);
            rows.add(TextGenerator.displayText(ch) + "  " + TextGenerator.charToText(ch));
            values.add(Integer.toString(i));
        }

        int level = CwApplication.prefStore.getKochLevel();
        if (level >= rows.size()) {
            level = rows.size() - 1;
        }
        if (level < 0) {
            level = 0;
        }
        return level;
    }

    /**
     * A level picked in the level list: kept as the level of the charset.
     */
    public static void onLevelSelected(int charset, int position) {
        applyCharsetValue(charset, position);
    }

    /**
     * Keeps a Koch level as the level of the charset, so that it comes back with the charset.
     */
    public static void applyCharsetValue(int charset, int value) {
        String key = levelKey(charset);
        if (key != null) {
            PrefsHelper.commitInt(value, ((SharedPreferences) CwApplication.prefStore.target).edit(), key);
        }
    }

    /**
     * A new charset: its own level becomes the Koch level, and the level list is rebuilt.
     */
    public void updateCharset(int charset, String customText) {
        String key = levelKey(charset);
        if (key != null) {
            try {
                int level = Integer.parseInt(((SharedPreferences) CwApplication.prefStore.target).getString(key, "1"));
                CwApplication.prefStore.setKochLevel(level);
            } catch (RuntimeException e) {
            }
        }
        updateText(charset, customText);
    }

    /**
     * Rebuilds the Koch level list of the charset from the custom text.
     */
    public void updateText(int charset, String customText) {
        ArrayList<String> rows = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();
        int level = getKochLevels(charset, customText, rows, values);
        ListPreference kochlevel = (ListPreference) findPreference("kochlevel");
        kochlevel.setEntries(rows.toArray(new CharSequence[rows.size()]));
        kochlevel.setEntryValues(values.toArray(new CharSequence[values.size()]));
        kochlevel.setEnabled(rows.size() > 0);
        if (rows.size() > 0) {
            kochlevel.setValue(Integer.toString(level));
        }
    }

    /**
     * Shows the speed in the unit picked: 0 words, 1 characters per minute.
     */
    public void updateSpeedUnit(int unit) {
        PreferenceSpinnerInt speed = (PreferenceSpinnerInt) findPreference("wpm");
        int factor = unit == 0 ? 1 : 5;
        speed.units = getString(unit == 0 ? R.string.pref_unit_wpm : R.string.pref_unit_cpm);
        speed.minimum = getResources().getInteger(R.integer.cfg_wpm_min) * factor;
        speed.maximum = getResources().getInteger(R.integer.cfg_wpm_max) * factor;
    }
}
