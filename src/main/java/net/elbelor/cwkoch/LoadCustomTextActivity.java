/*
 * Edits a practice text: either the stored custom set, or the text of a TextSource handed over
 * through the static pendingSource before launch. setupContent fills the editor from that source
 * or from the preferences. It also wires the prosign button strip to insert at the cursor, and may
 * open the download screen at once. onActivityResult takes downloaded text and settings back into
 * the editor and the preference store. Leaving the screen calls saveText, which passes the text to
 * the source and clears it, or writes it to the preferences when no source is pending.
 */
package net.elbelor.cwkoch;

import app.prefs.PrefsHandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.play_billing.PrefsHelper;

import source.TextSource;

import androidx.appcompat.app.ActionBar;

import app.billing.LoadedFileCallback;
import app.billing.ProsignAdapter;
import app.billing.CustomTextLoader;
import app.billing.CwBaseActivity;

public class LoadCustomTextActivity extends CwBaseActivity {

    public EditText textField;

    /**
     * Static so that startWithSource can hand the source over before the activity exists; saveText
     * sets it back to null once the source has received the text.
     */
    public static TextSource pendingSource;

    public final LoadedFileCallback fileChooser;

    public final ProsignAdapter buttonAdapter;

    /** Set when the download was cancelled, so that leaving saves nothing. */
    public boolean discardText;


    /**
     * Indexed by the position the button strip reports, so position 0 inserts "<AA>" and position
     * 9 inserts "<SN>".
     */
    public static final String [] prosigns = {"<AA>", "<AR>", "<AS>", "<BK>", "<BT>", "<CL>", "<CT>", "<KN>", "<SK>", "<SN>"};
    {
        // Built in the instance initializer, so both final fields exist before setupContent runs.
        fileChooser = new LoadedFileCallback(this, this, 0);
        buttonAdapter = new ProsignAdapter();
    }

    /**
     * Sets pendingSource before the start request, because setupContent of the new screen reads it
     * to choose the text to show.
     */
    public static void startWithSource(Context context, TextSource source) {
        pendingSource = source;
        context.startActivity(new Intent(context, LoadCustomTextActivity.class));
    }

    @Override
    public final void setupContent(Bundle savedInstanceState) {
        Log.d("CW_APP", "DEBUG_ACTIVITY LoadCustomTextActivity.normalizedOnCreate");

        setContentView(R.layout.activity_custom_text);

        textField = (EditText)findViewById(R.id.customtext_text);

        String textToShow;
        // A pending source takes precedence over the stored custom text; a null text from either
        // one leaves the field unchanged.
        if (pendingSource != null) {
            textToShow = pendingSource.getText();
        }
        else {
            textToShow = CwApplication.prefStore.getCustomsetText();
        }
        if (textToShow != null) {
            textField.setText(textToShow);
        }

        Toolbar toolBar = (Toolbar)findViewById(R.id.customtext_toolbar);
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null)
            throw new IllegalStateException("LoadCustomTextActivity.onCreate, getSupportActionBar() returned null");
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        HorizontalListView buttonList = (HorizontalListView)findViewById(R.id.customtext_buttons);
        buttonList.setAdapter(buttonAdapter);
        buttonList.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Rebuilds the whole text with the prosign placed at the selection start,
                        // then moves the cursor past it. For "CQ" with the cursor at 2 and
                        // position 1, the field becomes "CQ<AR>" and the cursor lands at 6. Any
                        // selected text stays in place.
                        int cursorPosition = textField.getSelectionStart();
                        CharSequence cursorSequence = textField.getText();
                        String insertedText = prosigns[position];
                        textField.setText(new StringBuilder(cursorSequence)
                                .insert(cursorPosition, insertedText));
                        textField.setSelection(cursorPosition + insertedText.length());
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );

        // A loader source opens the download screen at once, with request code 100, when the
        // screen first opens (not when it is rebuilt). A cancel there also closes this editor.
        if (savedInstanceState == null && (pendingSource != null) && (pendingSource instanceof CustomTextLoader))
            startActivityForResult(new Intent(this, DownloadTextActivity.class), 100);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Both download request codes share this handling; other request codes fall out of the
            // switch and nothing is done.
            case 100 :
            case 101 :
                switch (resultCode) {

                    // Only a loader source closes the editor on cancel of its first download, and
                    // then nothing is saved. A cancel after the menu's download item (101) just
                    // returns here.
                    case Activity.RESULT_CANCELED :
                        if (requestCode == 100 && (pendingSource != null) && (pendingSource instanceof CustomTextLoader)) {
                            discardText = true;
                            finish();
                        }
                        return ;

                    // Copies the downloaded text into the editor, then stores each setting the
                    // result carries. The currently stored value is the fallback when an extra
                    // can't be read as the expected type.
                    case Activity.RESULT_OK :
                        if (data.hasExtra("newText")) {
                            if (data.hasExtra("newText"))
                                textField.setText(data.getStringExtra("newText"));
                        }

                        PrefsHandler prefStore = CwApplication.prefStore;

                        if (data.hasExtra("charset"))
                            CwApplication.prefStore.setCharset(data.getIntExtra("charset", prefStore.getCharset()));
                        // The speech language is written directly to the "tts_lang" key of the
                        // underlying shared preferences.
                        if (data.hasExtra("lang"))
                            PrefsHelper.commitString((SharedPreferences) prefStore.target, "tts_lang", data.getStringExtra("lang"));
                        if (data.hasExtra("repeat_words"))
                            prefStore.setRepeatWords(data.getIntExtra("repeat_words", prefStore.getRepeatWords()));
                        if (data.hasExtra("simplify")) {
                            // The stored flag is used as the fallback for getBooleanExtra; it
                            // starts as true in case reading it fails.
                            SharedPreferences preferences = (SharedPreferences) prefStore.target;
                            boolean simplify = true;
                            try {
                                simplify = preferences.getBoolean("simplify", true);
                            } catch (RuntimeException e) {
                                // a stored value of another type keeps the default
                            }
                            PrefsHelper.commitBoolean(preferences, "simplify", data.getBooleanExtra("simplify", simplify));
                        }

                        if (data.hasExtra("speech_mode"))
                            prefStore.setSpeechMode(data.getIntExtra("speech_mode", prefStore.getSpeechMode()));
                        if (data.hasExtra("speech_group"))
                            prefStore.setSpeechGroup(data.getIntExtra("speech_group", prefStore.getSpeechGroup()));

                        return ;

                    default :
                }

        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Toolbar mainToolbar = (Toolbar)findViewById(R.id.customtext_toolbar);
        mainToolbar.inflateMenu(R.menu.activity_custom_text_menu);
        // Toolbar item clicks are routed to onOptionsItemSelected, so the toolbar and the action
        // bar share one handler.
        mainToolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        return LoadCustomTextActivity.this.onOptionsItemSelected(item);
                    }
                });
        // The play item is hidden unless a source is pending and that source reports it can play.
        if ((pendingSource == null) || !pendingSource.canPlay()) {
            MenuItem playCustomTextMenuItem = menu.findItem(R.id.play_custom_text);
            playCustomTextMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // Saving here covers leaving by back or home. After play, pendingSource is already null,
        // so this call writes the text to the stored custom text. A cancelled download saves
        // nothing, and a rotation keeps the source for the screen that follows.
        if (discardText)
            pendingSource = null;
        else if (!isChangingConfigurations())
            saveText(false);
        super.onDestroy();
    }

    /**
     * With play true, the source is told that the text should be played; the flag is ignored when
     * no source is pending. Once a source has been handed the text it is dropped, so a second call
     * writes to the stored custom text instead.
     */
    public final void saveText(boolean play) {
        String newText = textField.getText().toString();
        if (pendingSource != null) {
            pendingSource.onTextEdited(this, newText, play);
            pendingSource = null;
        }
        else {
            // Besides storing the text, a preferences fragment still held in its static instance
            // is refreshed with the text and the current charset.
            CwApplication.prefStore.setCustomsetText(newText);
            CwPreferencesFragment fragment = CwPreferencesFragment.instance;
            if (fragment != null) {
                fragment.updateText(CwApplication.prefStore.getCharset(), newText);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home :
                // finish leads to onDestroy, which saves the text.
                finish();
                return true;
            case R.id.play_custom_text :
                // Saves with play set, then closes the editor.
                saveText(true);
                finish();
                return true;
            case R.id.load_custom_text_from_file :
                // lets the user pick any openable document
                Intent chooseFile = new Intent("android.intent.action.GET_CONTENT");
                chooseFile.setType("*/*");
                chooseFile.addCategory("android.intent.category.OPENABLE");
                fileChooser.launcher.launch(chooseFile);
                return true;
            case R.id.download_custom_text :
                // Request code 101: onActivityResult handles it as the automatic launch's 100,
                // except that a cancel keeps the editor open.
                startActivityForResult(new Intent(this, DownloadTextActivity.class), 101);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
