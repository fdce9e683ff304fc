/*
 * Represents one numbered custom-exercise slot in the exercise chooser, covering its list row, its
 * context menu and what happens when it is run. Every action first checks isAvailable, which
 * allows only slot 1 without the pro version, and then checks whether CwApplication.stringCache
 * holds anything for the slot. Running the slot or choosing load copies the JSON saved for the
 * slot back into CwApplication.prefStore. Saving and renaming go through a name dialog handled by
 * SaveSettingsClickListener, and deleting clears the slot. After a slot's contents change,
 * refreshView redraws the row, which needs createView to have run first so that view and activity
 * are set.
 */
package app.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.play_billing.PrefsHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import app.prefs.PrefsHandler;
import net.elbelor.cwkoch.ChooseExerciseActivity;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.MasterActivity;
import net.elbelor.cwkoch.R;

public final class CustomExerciseChoice extends ExerciseMode {
    /**
     * Slot number, used in the menu key, the title and the "saveNN" preference key; only 1 to 8
     * can load settings.
     */
    public int customSlot;
    /**
     * Row built by createView; while it is null, refreshView does nothing.
     */
    public View view;
    /**
     * Set by createView and used by showSaveDialog and refreshView, so both need createView to
     * have run first.
     */
    public Activity activity;

    @Override
    public final String getKey() {
        // Adds the slot number so each slot has its own key, for example "CEX_CUS3" for slot 3.
        return "CEX_CUS" + customSlot;
    }

    @Override
    public final void createContextMenu(ContextMenu menu, MenuInflater inflater) {
        // An unavailable slot gets no menu items at all.
        if (isAvailable()) {
            inflater.inflate(R.menu.choose_item_custom_menu, menu);
            PrefsHandler p = CwApplication.stringCache;
            // An empty slot has nothing to run, load, delete or rename, so those four items are
            // disabled and every other item of the menu stays enabled.
            if (p.isSlotEmpty(customSlot)) {
                menu.findItem(R.id.choose_menu_execute).setEnabled(false);
                menu.findItem(R.id.choose_menu_load_settings).setEnabled(false);
                menu.findItem(R.id.choose_menu_delete).setEnabled(false);
                menu.findItem(R.id.choose_menu_rename).setEnabled(false);
            }
        }
    }

    @Override
    public final View createView(ChooseExerciseActivity activity, LayoutInflater inflater) {
        // Kept for the dialogs and colour lookups that come later.
        this.activity = activity;
        view = inflater.inflate(R.layout.choose_exercise_item, null);
        refreshView();
        return view;
    }

    @Override
    public final void execute(Context context) {
        // The pro check comes before the empty check, so an unavailable slot shows the pro-only
        // message even when it is empty.
        if (!isAvailable()) {
            Toast.makeText(context, R.string.choose_menu_pro_only, Toast.LENGTH_SHORT).show();
            return;
        }
        if (CwApplication.stringCache.isSlotEmpty(customSlot)) {
            Toast.makeText(context, R.string.custom_exercise_missing, Toast.LENGTH_SHORT).show();
            return;
        }
        // The saved settings must be in the preferences before startExercise runs, because the
        // exercise is set up from them.
        loadSettings();
        MasterActivity.startExercise(context, true);
    }

    @Override
    public final boolean onContextItemSelected(ChooseExerciseActivity activity, MenuItem item) {
        // Copied into a local so the delete lambda clears the slot that was chosen when the dialog
        // was built.
        int slot = customSlot;
        int id = item.getItemId();
        if (id == R.id.choose_menu_execute) {
            start(activity);
            return true;
        } else if (id == R.id.choose_menu_load_settings) {
            loadSettings();
            Toast.makeText(activity, R.string.choose_menu_load_settings_ok,
                    Toast.LENGTH_SHORT).show();
            return true;
        } else if (id == R.id.choose_menu_save_settings) {
            // true opens the dialog as a save, which works even on an empty slot; false, as used
            // for rename, needs an existing entry.
            showSaveDialog(true);
            return true;
        } else if (id == R.id.choose_menu_rename) {
            showSaveDialog(false);
            return true;
        } else if (id == R.id.choose_menu_delete) {
            PrefsHandler p = CwApplication.stringCache;
            // Deleting an empty slot does nothing, but the item still counts as handled.
            if (!p.isSlotEmpty(slot)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                String name = p.getSlotDescription(slot);
                // With no stored description, the confirmation names the slot by its title, for
                // example "… 2 [PRO]".
                if (name == null)
                    name = getTitle(activity);

                builder.setMessage(activity.getResources().getString(
                        R.string.choose_menu_delete_confirm,
                        name));

                builder.setPositiveButton(R.string.k_ok,
                        (i, v) -> { CwApplication.stringCache.clearSlot(slot); refreshView(); });
                builder.setNegativeButton(R.string.k_cancel, (i, v) -> { });
                builder.create();
                builder.show();
            }
            return true;
        } else
            return false;
    }

    public final boolean isAvailable() {
        if (CwApplication.isProVersion())
            return true;
        // Without pro only slot 1 is available; slot 3 returns false here.
        return customSlot >= 1 && customSlot <= 1;
    }

    public final String getTitle(Context context) {
        Resources rsrc = context.getResources();
        // Adds " [PRO]" for every slot except 1, whatever the licence state, so slot 4 reads "4
        // [PRO]".
        return rsrc.getString(R.string.custom_exercise_title,
                Integer.toString(customSlot) +
                        (customSlot < 1 || customSlot > 1 ?
                                " [PRO]" : ""));
    }

    // Copies the settings saved in this slot back into the preferences.
    public final void loadSettings() {
        // Only slots 1 to 8 have a saved entry, so any other slot leaves the preferences as they
        // are.
        if (customSlot < 1 || customSlot > 8)
            return;

        // The slot number is padded to two digits, so slot 3 reads the key "save03".
        String prefString = String.format("save%02d", customSlot);
        PrefsHandler p = CwApplication.prefStore;
        String savedSettings = null;
        try {
            savedSettings = ((SharedPreferences) p.target).getString(prefString, null);
        } catch (RuntimeException e) {
            // an unreadable entry counts as not saved
        }
        // A missing or unreadable entry changes nothing.
        if (savedSettings != null) {
            SettingsJson json = new SettingsJson();
            try {
                json.readJson(new ByteArrayInputStream(savedSettings.getBytes("UTF-8")));
            } catch (IOException e) {
                // A read failure on an entry that exists is raised as an unchecked exception and
                // is not ignored.
                throw new IllegalStateException(
                        "CwPreferences.readFromJSONString, got exception "
                                + e);
            }
            p = CwApplication.prefStore;
            SharedPreferences prefs = (SharedPreferences) p.target;
            // Each value of the parsed JSON goes into its own preference, either through a commit
            // helper or through a PrefsHandler setter, and each write is committed on its own.
            PrefsHelper.commitString(prefs, "customset_dir", json.cdText);
            p.setLcwoLevel(json.llValue);
            PrefsHelper.commitInt(json.lwValue, prefs.edit(), "level_words");
            p.setLevelChars(json.lcValue);
            PrefsHelper.commitInt(json.lgValue, prefs.edit(), "level_g4fon");
            p.setPreferredKochMethod(json.pkmValue);
            PrefsHelper.commitString(prefs, "preferred_koch_string", json.pksText);
            PrefsHelper.commitString(prefs, "current_custom_string", json.ccsText);
            PrefsHelper.commitString(prefs, "current_words_from_custom_string", json.cwfcsText);
            p.setLinesFromCustomString(json.clfcsText);
            p.setCustomsetText(json.ctText);
            PrefsHelper.commitBoolean(prefs, "speech_active", json.saFlag);
            PrefsHelper.commitBoolean(prefs, "shortspeech", json.sFlag);
            PrefsHelper.commitBoolean(prefs, "auto_hardletters", json.ahFlag);
            PrefsHelper.commitBoolean(prefs, "simplify", json.siFlag);
            p.setCharset(json.cValue);
            PrefsHelper.commitInt(json.suValue, prefs.edit(), "speed_unit");
            PrefsHelper.commitInt(json.elsValue, prefs.edit(), "exercise_len_sec");
            PrefsHelper.commitInt(json.wlValue, prefs.edit(), "wrd_len");
            p.setKochLevel(json.kValue);
            p.setRepeatWords(json.rwValue);
            PrefsHelper.commitString(prefs, "hardletters", json.hText);
            p.setWpm(json.wValue);
            PrefsHelper.commitBoolean(prefs, "callsign_add_prefix", json.capFlag);
            PrefsHelper.commitBoolean(prefs, "callsign_add_suffix", json.casFlag);
            PrefsHelper.commitBoolean(prefs, "print_group", json.pgFlag);
            PrefsHelper.commitInt(json.csValue, prefs.edit(), "cspc");
            PrefsHelper.commitInt(json.wpValue, prefs.edit(), "wspc");
            PrefsHelper.commitInt(json.spValue, prefs.edit(), "start_pause");
            PrefsHelper.commitInt(json.dValue, prefs.edit(), "dotratio");
            PrefsHelper.commitInt(json.pdValue, prefs.edit(), "print_delay");
            PrefsHelper.commitInt(json.dpValue, prefs.edit(), "dot_pitch");
            PrefsHelper.commitInt(json.vcValue, prefs.edit(), "volume_cw");
            PrefsHelper.commitInt(json.vsValue, prefs.edit(), "volume_speech");
            PrefsHelper.commitInt(json.vTValue, prefs.edit(), "volume_TTS");
            PrefsHelper.commitInt(json.npValue, prefs.edit(), "note_pitch");
            PrefsHelper.commitInt(json.naValue, prefs.edit(), "note_attack");
            PrefsHelper.commitInt(json.nrValue, prefs.edit(), "note_release");
            p.setSpeechMode(json.smValue);
            p.setSpeechGroup(json.sgValue);
            PrefsHelper.commitString(prefs, "tts_lang", json.tlText);
            PrefsHelper.commitInt(json.swbValue, prefs.edit(), "speech_wait_before");
            PrefsHelper.commitInt(json.swaValue, prefs.edit(), "speech_wait_after");
            PrefsHelper.commitBoolean(prefs, "keep_screen_on", json.ksoFlag);
            PrefsHelper.commitBoolean(prefs, "hide_speedbar", json.hsFlag);
            PrefsHelper.commitBoolean(prefs, "large_speedbar", json.lsFlag);
            PrefsHelper.commitBoolean(prefs, "hide_termination_dialog", json.htdFlag);
            PrefsHelper.commitBoolean(prefs, "force_english", json.feFlag);
            PrefsHelper.commitInt(json.fValue, prefs.edit(), "fontsize");
        }
    }

    public final void showSaveDialog(final boolean createNewEntry) {
        final int slot = customSlot;

        // A rename has to start from an existing entry; a save may create one.
        if (!createNewEntry && CwApplication.stringCache.isSlotEmpty(slot))
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_save_edit_dialog, null);
        TextView entryView = dialogView.findViewById(R.id.new_save_name);

        // Puts the current name into the field so it can be edited and need not be typed again.
        String oldSlotDescr = CwApplication.stringCache.getSlotDescription(slot);
        if (oldSlotDescr != null)
            entryView.setText(oldSlotDescr);

        builder.setView(dialogView);

        builder.setPositiveButton(R.string.k_ok,
                new SaveSettingsClickListener(this, createNewEntry, entryView));
        builder.setNegativeButton(R.string.k_cancel, (i, v) -> { });
        builder.create();
        builder.show();
    }

    public final void refreshView() {
        int slot = customSlot;
        if (view == null)
            return;

        ImageView imageView = view.findViewById(R.id.choice_open_context_menu);
        // An unavailable slot hides its menu icon and gets no click handler.
        if (!isAvailable()) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            // The icon opens the context menu with the slot number as its argument.
            imageView.setOnClickListener((v) -> openContextMenu(slot, v));
        }

        PrefsHandler p = CwApplication.stringCache;
        boolean isSlotEmpty = p.isSlotEmpty(slot);

        int color;
        // The colour has three states: enabled for a filled available slot, free for an empty
        // available slot, and disabled for a slot that needs pro.
        if (isAvailable()) {
            color = !isSlotEmpty ?
                    activity.getResources().getColor(R.color.custom_exercise_enabled) :
                    activity.getResources().getColor(R.color.custom_exercise_free);
        } else {
            color = activity.getResources().getColor(R.color.custom_exercise_disabled);
        }

        TextView titleView = view.findViewById(R.id.choice_list_title);
        TextView descView = view.findViewById(R.id.choice_list_desc);
        titleView.setTextColor(color);
        descView.setTextColor(color);
        titleView.setText(getTitle(CwApplication.instance));
        // The description is picked in order: pro-only, then empty, then the stored name, and a
        // filled slot with no stored name gets a "missing" text.
        if (!isAvailable()) {
            descView.setText(CwApplication.instance.getResources().getString(
                    R.string.custom_exercise_desc_only_pro));
            descView.setTypeface(null, Typeface.ITALIC);
        } else if (isSlotEmpty) {
            descView.setText(CwApplication.instance.getResources().getString(
                    R.string.custom_exercise_desc_empty));
            descView.setTypeface(null, Typeface.ITALIC);
        } else {
            String stored = p.getSlotDescription(slot);
            if (stored == null) {
                descView.setText(CwApplication.instance.getResources().getString(
                        R.string.custom_exercise_desc_missing));
                descView.setTypeface(null, Typeface.ITALIC);
            } else {
                descView.setText(stored);
                descView.setTypeface(null, Typeface.NORMAL);
            }
        }
    }
}
