/*
 * Runs the settings screen and keeps the kochlevel list in step with the chosen character set. On
 * creation, and whenever charset or customset_text changes, setupKochLevelList rebuilds the list's
 * entries. It makes one entry per character of a fixed sequence, or one per word for set 8, each
 * valued by its 0-based position. Each family of sets keeps its own saved level under the key from
 * getKochLevelKey. rememberKochLevel writes a picked level there, and setupKochLevelList copies it
 * back into kochlevel, clamped to the list's last index.
 */
package net.elbelor.cwkoch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.pribevo.TextGenerator;

public class SetPreferenceActivity extends PreferenceActivity {
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        String charSet = prefs.getString("charset", "1");

        // Built before the listeners are set, so the list shows the saved set's levels and saved
        // level as soon as the screen opens.
        setupKochLevelList(charSet, prefs.getString("customset_text", ""));
        
        findPreference("charset")
                .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        SharedPreferences prefs = PreferenceManager
                                .getDefaultSharedPreferences(getApplicationContext());
                        
                        // The change listener runs before the new charset is stored, so the new
                        // value is passed in directly, while the custom text, which is not
                        // changing here, is read from the stored preferences.
                        setupKochLevelList(newValue.toString(), prefs.getString("customset_text", ""));
                        
                        return true;
                    }
                });
        
        findPreference("kochlevel")
                .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        // Saves the pick under the current set's key, so switching sets and back
                        // restores it.
                        rememberKochLevel(newValue.toString());
                        return true;
                    }
                });

        findPreference("customset_text")
        .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The new text is not yet stored when this runs, so it is passed on, and only
                // charset is read from the preferences.
                refreshKochLevelList(newValue.toString());
                return true;
            }
        });


    }

    /**
     * Sets 4 and 7 share one saved level and set 8 has its own; any other value, including the
     * fallback 1 for unparsable input, uses level_g4fon.
     */
    private static String getKochLevelKey(int chosenCharSet)
    {
        String kochLvlKey;

        switch (chosenCharSet) {
        case 4:
        case 7:
            kochLvlKey = "level_lcwo";
            break;

        case 8: //Words
            kochLvlKey = "level_words";
            break;

        default:
            kochLvlKey = "level_g4fon";
            break;
        }
        
        return kochLvlKey;
    }
    
    private void rememberKochLevel(String levelText)
    {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        String charSet = prefs.getString("charset", "1");

        int chosenCharSet;
        try {
            // An unparsable set or level falls back to 1, so a level text of "abc" under set "7"
            // stores "1" as level_lcwo.
            chosenCharSet = Integer.parseInt(charSet);
        } catch (NumberFormatException e) {
            chosenCharSet = 1;
        }
        
        int chosenLevel;
        try {
            chosenLevel = Integer.parseInt(levelText);
        } catch (NumberFormatException e) {
            chosenLevel = 1;
        }
        
        SharedPreferences.Editor prefEdit = prefs.edit();
        String kochLvlKey = getKochLevelKey(chosenCharSet);
        prefEdit.putString(kochLvlKey, String.valueOf(chosenLevel));
        prefEdit.commit();
        Log.e("CWKOCH", "rememberKochLevel charSet=" + chosenCharSet + " level=" + chosenLevel + " text=" + levelText);
    }

    private void refreshKochLevelList(String customsetString)
    {
        Log.e("CWKOCH", "refreshKochLevelList");

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        String charSet = prefs.getString("charset", "1");
        
        setupKochLevelList(charSet, customsetString);
    }
    
    private void setupKochLevelList(String val, String customsetString) {
        int chosenCharSet;
        try {
            chosenCharSet = Integer.parseInt(val);
        } catch (NumberFormatException e) {
            chosenCharSet = 1;
        }
        
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());

        String charactersString;
        List<String> arrayText = new ArrayList<String>();
        List<String> arrayVal = new ArrayList<String>();

        boolean doAdd = true;
        switch (chosenCharSet) {
        case 4:
            // Sets 4 and 7 use the same sequence; a character's position in the converted sequence
            // becomes its level value.
            charactersString = TextGenerator.convertText("KMURESNAPTLWI.JZ=FOY,VG5/Q92H38B?47C1D60X", false, false, true);
            break;

        case 7:
            charactersString = TextGenerator.convertText("KMURESNAPTLWI.JZ=FOY,VG5/Q92H38B?47C1D60X", false, false, true);
            break;

        case 8: //Words
            // Word mode fills both lists itself, so the character loop below is skipped through
            // doAdd and the empty string.
            setupKochWordList(arrayText, arrayVal, customsetString);
            doAdd = false;
            charactersString = "";
            break;

        default:
            charactersString = TextGenerator.convertText("KMRSUAPTLOWI.NJEF0YV,G5/Q9ZH38B?427C1D6X<BT><SK><KN><AS><AR><BK><CT><SN><CL>", false, false, true);
            break;
        }

        //set default value for kochlevel list preference
        // stored as a string, as everywhere else in the app
        int level;
        try {
            // Takes the saved level of this set's family; a missing key yields 1, and an
            // unparsable value also becomes 1.
            level = Integer.parseInt(prefs.getString(getKochLevelKey(chosenCharSet), "1"));
        } catch (NumberFormatException e) {
            level = 1;
        }

        SharedPreferences.Editor prefEdit = prefs.edit();
        // Written before the list is built and clamped, so kochlevel holds the unclamped level
        // until setValue further down stores the final one.
        prefEdit.putString("kochlevel", String.valueOf(level));
        prefEdit.commit();

        if (doAdd) {
            String entriesText;
            for (int i = 0; i < charactersString.length(); i++) {
                char currentChar = charactersString.charAt(i);
                // Each entry shows two forms of the character separated by two spaces, and its
                // value is the index i as a string, matching the level numbers saved per set.
                entriesText = TextGenerator.displayText(currentChar) + "  "
                        + TextGenerator.charToText(currentChar);

                arrayText.add(entriesText);
                arrayVal.add(Integer.toString(i));
            }
        }

        // fix if number of characters changed:
        if (level >= arrayVal.size() && arrayVal.size() > 0) {
            // Clamps a level that outruns a shorter list: with 10 words and a saved level of 15,
            // level becomes 9 and is written back under the set's key. An empty list skips the
            // clamp and keeps the level.
            level = arrayVal.size() - 1;
            
            SharedPreferences.Editor prefEdit1 = prefs.edit();
            prefEdit1.putString(getKochLevelKey(chosenCharSet), String.valueOf(level));
            prefEdit1.commit();
        }
        
        CharSequence[] entriesTextCS = arrayText
                .toArray(new CharSequence[arrayText.size()]);
        CharSequence[] entriesValCS = arrayVal
                .toArray(new CharSequence[arrayVal.size()]);

        ListPreference kochlevel = (ListPreference) findPreference("kochlevel");
        kochlevel.setValue(Integer.toString(level));
        kochlevel.setEntries(entriesTextCS);
        kochlevel.setEntryValues(entriesValCS);
        
        Log.e("CWKOCH", "setupKochLevelList=[" + val + "] kochlevel=" + level + " key=[" + kochlevel.getKey() + "]");
    }

    private void setupKochWordList(List<String> arrayText,
            List<String> arrayVal, String customsetString) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // Each returned word becomes one entry whose value is its index, so the order of the words
        // fixes the level numbering.
        List<String> words = CwApplication.firstWords(0x7FFFFFF, customsetString);

        int c = words.size();
        for (int i = 0; i < c; i++) {
            String entriesText = words.get(i);

            arrayText.add(entriesText);
            arrayVal.add(Integer.toString(i));
        }
        
        Log.e("CWKOCH", "setupKochWordList [" + prefs.getString("customset_text", "") + "]");
    }
}
