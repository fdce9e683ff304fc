/*
 * Drives ChooseExerciseActivity through its list and its row context menus. Each test gets fresh
 * default preferences with the debug host set, and a chooser built before the test body runs. Rows
 * are found by scanning CwApplication.generators for an entry kind or custom slot, and menus are
 * built by calling the activity's own onCreateContextMenu. The tests cover starting an exercise, a
 * SettingsJson round trip, saving, loading and deleting slot 1, and a locked slot 2.
 */
package net.elbelor.cwkoch;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import app.billing.CustomExerciseChoice;
import app.billing.ExerciseDefinition;
import app.billing.SettingsJson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooserTest {
    private SharedPreferences prefs;
    private ChooseExerciseActivity activity;
    private ListView list;

    @Before
    public void openChooser() {
        // Preferences are written before the activity is built, so the chooser reads them on
        // creation.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("debug_local_info", true).putString("debug_local_host", "127.0.0.1:9").commit();
        activity = Robolectric.buildActivity(ChooseExerciseActivity.class).setup().get();
        list = activity.findViewById(R.id.choose_list);
    }

    /**
     * Returns the index of the first generator that is an instance of type and whose kind (for an
     * ExerciseDefinition) or customSlot (otherwise) equals number. For example,
     * position(CustomExerciseChoice.class, 1) gives the row of custom slot 1. It throws an
     * AssertionError when no entry matches, so a missing row fails the test at once.
     */
    private int position(Class<?> type, int number) {
        for (int i = 0; i < CwApplication.generators.size(); i++) {
            Object mode = CwApplication.generators.get(i);
            if (type.isInstance(mode) && (mode instanceof ExerciseDefinition ? ((ExerciseDefinition) mode).kind
                    : ((CustomExerciseChoice) mode).customSlot) == number)
                return i;
        }
        throw new AssertionError("no entry " + type.getSimpleName() + " " + number);
    }

    /** The context menu of a row, built as the list builds it. */
    private ContextMenu contextMenu(int position) {
        // A null convertView makes the adapter inflate a new row for this position.
        View row = list.getAdapter().getView(position, null, list);
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        // The position also serves as the row id.
        AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(row, position, position);
        menu.setCurrentMenuInfo(info);
        activity.onCreateContextMenu(menu, list, info);
        return menu;
    }

    private void select(int position, int itemId) {
        // The handler must report the item as consumed; the item is looked up by id in a freshly
        // built menu.
        assertTrue(activity.onContextItemSelected(contextMenu(position).findItem(itemId)));
    }

    @Test
    public void pickingAnEntryStartsItsExercise() {
        // These values are committed before the click so the started exercise reads them.
        prefs.edit().putString("charset", "3").putString("customset_text", "CQ TEXT").putString("preferred_koch_method", "4").commit();
        int koch = position(ExerciseDefinition.class, 1);
        list.performItemClick(list.getAdapter().getView(koch, null, list), koch, koch);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MasterActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("playImmediately", false));
        // Picking the entry leaves the stored charset at 4, although the preference was set to
        // "3".
        assertEquals(4, CwApplication.prefStore.getCharset());
        // the reading-text exercise in use kept its text before the Koch exercise started
        assertEquals("CQ TEXT", prefs.getString("current_custom_string", ""));
    }

    @Test
    public void snapshotWithNullTextsReadsBack() throws Exception {
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // A SettingsJson left at its defaults is written and read back; a null ctText must survive
        // the round trip as null.
        new SettingsJson().writeJson(written);
        SettingsJson read = new SettingsJson();
        read.readJson(new ByteArrayInputStream(written.toByteArray()));
        assertNull(read.ctText);
    }

    @Test
    public void savedSettingsLoadBackIntoEveryPreference() {
        // The keys are grouped by how they are stored: free strings, numbers kept as strings, and
        // booleans.
        String[] texts = {"customset_dir", "preferred_koch_string", "current_custom_string", "current_words_from_custom_string",
                "current_lines_from_custom_string", "customset_text", "hardletters", "tts_lang"};
        String[] numbers = {"level_lcwo", "level_words", "level_chars", "level_g4fon", "preferred_koch_method", "charset",
                "speed_unit", "exercise_len_sec", "wrd_len", "kochlevel", "repeat_words", "wpm", "cspc", "wspc", "start_pause",
                "dotratio", "print_delay", "dot_pitch", "volume_cw", "volume_speech", "volume_TTS", "note_pitch", "note_attack",
                "note_release", "speech_mode", "speech_group", "speech_wait_before", "speech_wait_after", "fontsize"};
        String[] flags = {"speech_active", "shortspeech", "auto_hardletters", "simplify", "callsign_add_prefix",
                "callsign_add_suffix", "print_group", "keep_screen_on", "hide_speedbar", "large_speedbar",
                "hide_termination_dialog", "force_english"};
        SharedPreferences.Editor edit = prefs.edit();
        for (String key : texts) edit.putString(key, "T_" + key);
        // Index i stores "2" when i % 3 == 0, and otherwise 3 + i. For example, level_lcwo gets
        // "2", level_words "4" and level_g4fon "2", so most keys hold different values.
        for (int i = 0; i < numbers.length; i++) edit.putString(numbers[i], Integer.toString(i % 3 == 0 ? 2 : 3 + i));
        // These four keys are then overwritten with fixed values.
        edit.putString("speed_unit", "1").putString("wpm", "24").putString("charset", "5").putString("fontsize", "20");
        // Flags alternate: even indexes are true and odd ones false.
        for (int i = 0; i < flags.length; i++) edit.putBoolean(flags[i], i % 2 == 0);
        edit.commit();
        // The snapshot is a copy, so later edits do not change the expected values.
        Map<String, Object> saved = new HashMap<>(prefs.getAll());

        int slot1 = position(CustomExerciseChoice.class, 1);
        select(slot1, R.id.choose_menu_save_settings);
        // The latest dialog is the save dialog opened by the menu item; the name is typed into it
        // before the positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.TextView) dialog.findViewById(R.id.new_save_name)).setText("evening");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the save posted before the slot description is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("evening", CwApplication.stringCache.getSlotDescription(1));

        edit = prefs.edit();
        // Strings and numbers are removed and every flag is inverted, so the load must restore
        // each key for the comparison to pass.
        for (String key : texts) edit.remove(key);
        for (String key : numbers) edit.remove(key);
        for (String key : flags) edit.putBoolean(key, !prefs.getBoolean(key, false));
        edit.commit();
        select(slot1, R.id.choose_menu_load_settings);
        for (String[] keys : new String[][] {texts, numbers, flags})
            for (String key : keys) assertEquals(key, saved.get(key), prefs.getAll().get(key));

        // deleting empties the slot again
        select(slot1, R.id.choose_menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(CwApplication.stringCache.isSlotEmpty(1));
        // Deleting clears the slot's stored preference as well as the cached slot.
        assertFalse(prefs.contains("save01"));
    }

    @Test
    public void nonProUserCannotSaveIntoSlot2() {
        int slot2 = position(CustomExerciseChoice.class, 2);
        // Slot 2 offers no context menu items, and its menu button is hidden.
        assertEquals(0, contextMenu(slot2).size());
        View row = list.getAdapter().getView(slot2, null, list);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.choice_open_context_menu).getVisibility());

        // A click on the row starts nothing and writes no save for slot 2.
        list.performItemClick(row, slot2, slot2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(prefs.contains("save02"));
    }
}
