/*
 * Robolectric tests of the settings screens and the preference store behind
 * CwApplication.prefStore. The helpers act as a user would: tap finds a preference's row in a
 * screen's root adapter, clicks it and returns the dialog it opens. pickRow and ok then choose a
 * list row or press OK, each followed by idling the main looper so listeners run before the
 * assertions read the store, or the raw SharedPreferences from prefs(). getKochLevels is also
 * called directly to check the level rows of several charsets, and one test plays a custom-set
 * exercise to see which characters a level includes.
 */
package net.elbelor.cwkoch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.billing.SelectableTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    private static SharedPreferences prefs() {
        // prefStore.target is cast to SharedPreferences so tests can read and write raw string
        // values under their keys.
        return (SharedPreferences) CwApplication.prefStore.target;
    }

    private static CwPreferencesFragment openSettings(Intent intent) {
        CwPreferencesActivity activity = Robolectric.buildActivity(CwPreferencesActivity.class, intent).setup().get();
        return (CwPreferencesFragment) activity.getFragmentManager().findFragmentById(R.id.preferences_fragment);
    }

    /** Taps a preference of a screen as the user does, and returns the dialog it opens. */
    private static Dialog tap(PreferenceScreen screen, Preference preference) {
        // The root adapter lists the screen's preferences in display order, so the index found is
        // the position onItemClick expects. A preference that isn't in this screen's adapter ends
        // in AssertionError.
        Adapter adapter = screen.getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == preference) {
                screen.onItemClick(null, null, i, 0L);
                ShadowLooper.idleMainLooper();
                return ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("not on screen: " + preference.getKey());
    }

    private static void pickRow(Dialog dialog, int row) {
        ListView list = ((AlertDialog) dialog).getListView();
        // getChildAt(row) returns the row's view only while that row is laid out; the row index is
        // passed as both position and id.
        list.performItemClick(list.getChildAt(row), row, row);
        ShadowLooper.idleMainLooper();
    }

    private static void ok(Dialog dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingsFromWelcomeReachTheGetters() {
        prefs().edit().putBoolean("debug_local_info", true).putString("debug_local_host", "127.0.0.1:9").commit();
        WelcomeActivty welcome = Robolectric.buildActivity(WelcomeActivty.class).setup().get();
        welcome.findViewById(R.id.welcome_configure).performClick();
        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals(CwPreferencesActivity.class.getName(), started.getComponent().getClassName());
        // German is added to the engine's languages before the screen is built; row 0 of tts_lang
        // then stores de.
        CwApplication.ttsEngine.availableLanguages.add(Locale.GERMAN);
        CwPreferencesFragment fragment = openSettings(started);
        PreferenceScreen root = fragment.getPreferenceScreen();

        // Row 3 of the charset list gives charset 4 here.
        pickRow(tap(root, fragment.findPreference("charset")), 3);
        assertEquals(4, CwApplication.prefStore.getCharset());
        // the level list follows: LCWO order starts with K, M, U
        ListPreference kochlevel = (ListPreference) fragment.findPreference("kochlevel");
        assertEquals("U  ..-", kochlevel.getEntries()[2].toString());

        // The wpm preference opens a dialog with a NumberPicker, and the value counts only after
        // OK.
        NumberPicker picker = tap(root, fragment.findPreference("wpm")).findViewById(R.id.number_picker);
        picker.setValue(25);
        ok(ShadowDialog.getLatestDialog());
        assertEquals(25, CwApplication.prefStore.getWpm());

        // characters per minute: the speed is rescaled with the unit
        pickRow(tap(root, fragment.findPreference("speed_unit")), 1);
        assertEquals(1, CwApplication.prefStore.getSpeedUnit());
        // Switching to characters per minute multiplies the stored speed by 5, so 25 becomes 125,
        // and the wpm preference shows CPM as its unit.
        assertEquals(125, CwApplication.prefStore.getWpm());
        assertEquals("CPM", ((PreferenceSpinnerInt) fragment.findPreference("wpm")).units);

        // the speech languages are the ones the engine offers
        pickRow(tap(root, fragment.findPreference("tts_lang")), 0);
        assertEquals("de", prefs().getString("tts_lang", ""));
    }

    @Test
    public void hardLettersAndSpinnerSaveWhatWasPicked() {
        CwPreferencesFragment fragment = openSettings(new Intent());
        // The hard letters sit on the nested Koch screen, so they are tapped through that screen
        // and not the root.
        PreferenceScreen kochScreen = (PreferenceScreen) fragment.findPreference(fragment.getString(R.string.preference_screen));
        PreferenceHardLetters hard = (PreferenceHardLetters) fragment.findPreference("hardletters");

        Dialog dialog = tap(kochScreen, hard);
        ((SelectableTextView) hard.letterButtons.get('Q')).performClick();
        ((SelectableTextView) hard.letterButtons.get('\u0201')).performClick();
        ((SelectableTextView) hard.letterButtons.get('7')).performClick();
        ((SelectableTextView) hard.letterButtons.get('7')).performClick();
        ok(dialog);
        char[] saved = prefs().getString("hardletters", "").toCharArray();
        Arrays.sort(saved);
        assertEquals("Q\u0201", new String(saved));

        // opened again, the saved letters are the selected ones
        tap(kochScreen, hard);
        // Reopening reads the stored string back into the buttons' selected flags.
        assertTrue(((SelectableTextView) hard.letterButtons.get('Q')).selected);
        assertFalse(((SelectableTextView) hard.letterButtons.get('7')).selected);

        // a spinner in steps of 10 s: a stored 305 shows as 30 steps, a pick of 12 steps saves 120
        prefs().edit().putString("exercise_len_sec", "305").commit();
        Dialog length = tap(fragment.getPreferenceScreen(), fragment.findPreference("exercise_len_sec"));
        NumberPicker picker = length.findViewById(R.id.number_picker);
        // 305 / 10 gives 30, with the remainder dropped; 12 steps × 10 s saves the string 120.
        assertEquals(30, picker.getValue());
        picker.setValue(12);
        ok(length);
        assertEquals("120", prefs().getString("exercise_len_sec", ""));
    }

    @Test
    public void kochLevelsOfACharset() throws Exception {
        ArrayList<String> rows = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();
        // Each row is the letter, two spaces and its Morse; values holds each row's index as a
        // string.
        CwApplication.prefStore.setKochLevel(60);
        // G4FON order, the level clamped to the last of its 49 characters
        assertEquals(48, CwPreferencesFragment.getKochLevels(1, "", rows, values));
        assertEquals(49, rows.size());
        assertEquals("K  -.-", rows.get(0));
        assertEquals("<AR>  .-.-.", rows.get(44));
        assertEquals("48", values.get(48));

        // custom characters: each once, in symbol order
        rows.clear();
        values.clear();
        CwApplication.prefStore.setKochLevel(1);
        // The space is ignored, the repeated a is counted once and <AR> is read as one symbol;
        // level 1 is in range, so it comes back unchanged.
        assertEquals(1, CwPreferencesFragment.getKochLevels(2, "b a<AR>a", rows, values));
        assertEquals(Arrays.asList("A  .-", "B  -...", "<AR>  .-.-."), rows);

        // typed out of symbol order: at the row "9" the exercise plays the first three of the list, 7, 8 and 9
        rows.clear();
        values.clear();
        CwApplication.prefStore.setKochLevel(2);
        CwPreferencesFragment.getKochLevels(2, "xyz 789", rows, values);
        assertEquals(Arrays.asList("7  --...", "8  ---..", "9  ----.", "X  -..-", "Y  -.--", "Z  --.."), rows);
        // Plays that set from the welcome screen at 40 wpm, with start_pause and print_delay at 0.
        prefs().edit().putString("charset", "2").putString("customset_text", "xyz 789").putString("wpm", "40")
                .putString("start_pause", "0").putString("print_delay", "0")
                .putBoolean("debug_local_info", true).putString("debug_local_host", "127.0.0.1:9").commit();
        WelcomeActivty welcome = Robolectric.buildActivity(WelcomeActivty.class).setup().get();
        welcome.findViewById(R.id.welcome_start).performClick();
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        String played = "";
        // Polls for up to about 30 s, keeping only digits and capitals, until ten have shown;
        // every one must be 7, 8 or 9.
        for (int i = 0; i < 1500 && played.length() < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            played = master.outputView.getText().toString().replaceAll("[^0-9A-Z]", "");
        }
        assertTrue(played, played.matches("[789]{10,}"));

        // custom words: one word a level
        rows.clear();
        values.clear();
        // Charset 8 makes each space-separated word a row, in input order and as typed.
        CwPreferencesFragment.getKochLevels(8, "cq de dl1abc", rows, values);
        assertEquals(Arrays.asList("cq", "de", "dl1abc"), rows);
    }

    @Test
    public void eachCharsetKeepsItsLevel() {
        // The REQUIRE_KOCH_LEVEL extra is read when the screen is built.
        CwPreferencesFragment fragment = openSettings(new Intent().putExtra("REQUIRE_KOCH_LEVEL", true));
        // REQUIRE_KOCH_LEVEL opens the level list at once
        Dialog levels = ShadowDialog.getLatestDialog();
        assertNotNull(levels);
        // Row 10 sets level 10 and also stores it under level_g4fon, the key this charset keeps
        // its level in.
        pickRow(levels, 10);
        assertEquals(10, CwApplication.prefStore.getKochLevel());
        assertEquals("10", prefs().getString("level_g4fon", ""));

        PreferenceScreen root = fragment.getPreferenceScreen();
        pickRow(tap(root, fragment.findPreference("charset")), 3);
        // Charset row 3 has its own level, 1 here; going back to row 0 restores the 10 picked
        // before.
        assertEquals(1, CwApplication.prefStore.getKochLevel());
        pickRow(tap(root, fragment.findPreference("charset")), 0);
        assertEquals(10, CwApplication.prefStore.getKochLevel());

        // custom characters start with all of them
        prefs().edit().putString("customset_text", "ABC").commit();
        pickRow(tap(root, fragment.findPreference("charset")), 1);
        // Three custom characters give rows 0 to 2, and the level becomes 2, the last of them.
        assertEquals(2, CwApplication.prefStore.getKochLevel());
    }
}
