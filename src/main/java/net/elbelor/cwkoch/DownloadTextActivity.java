/*
 * Shows the download entries held by the adapter and, when a row is tapped or its context menu
 * item is chosen, posts that entry to a text server on a worker thread. The answer is parsed into
 * a TextFile and returned as the activity result. Settings the answer leaves out are seeded from
 * the stored preferences beforehand, so the result carries charset, repeat, simplify and speech
 * values either way. A failed request or parse keeps the screen open and shows the error in a
 * toast.
 */
package net.elbelor.cwkoch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.billing.CwBaseActivity;
import app.billing.ExerciseListAdapter;
import app.content.TextDownloadFile;
import app.content.TextFile;
import app.prefs.PrefsHandler;
import runtime.RequestFactory;

/**
 * Lists the texts of the download directory held in the master info. The chosen text is fetched
 * from the server and returned with its settings as the extras that LoadCustomTextActivity reads.
 */
public class DownloadTextActivity extends CwBaseActivity {

    public ListView textList;

    public ExerciseListAdapter adapter;

    @Override
    public final void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_download_text);

        Toolbar toolbar = findViewById(R.id.download_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Stops here instead of dereferencing a null action bar in the two calls below.
        if (actionBar == null)
            throw new IllegalStateException("DownloadTextActivity.onCreate, getSupportActionBar() returned null");
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        textList = findViewById(R.id.download_list);
        // Context and inflater are set on the adapter before setAdapter lets the list ask it for
        // rows.
        adapter = new ExerciseListAdapter(1);
        adapter.context = this;
        adapter.inflater = getLayoutInflater();
        textList.setAdapter(adapter);
        // A plain tap and the context menu's execute item both end in download with the row
        // position.
        textList.setOnItemClickListener((parent, view, position, id) -> download(position));
        registerForContextMenu(textList);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.choose_item_menu, menu);
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.choose_menu_execute) {
            // The menu info is an AdapterContextMenuInfo because the menu was registered on the
            // ListView; its position is the long-pressed row.
            download(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Finishing without setResult hands the caller RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the text at the given list position on a background thread; the server gets the
     * directory entry and answers with the TextFile.
     */
    public final void download(int position) {
        final TextDownloadFile entry = (TextDownloadFile) adapter.getItem(position);
        PrefsHandler prefs = CwApplication.prefStore;
        boolean localInfo = false;
        String host = "10.0.2.2";
        // Any RuntimeException here, such as a ClassCastException from a value stored with another
        // type, keeps localInfo false and the public server is used.
        try {
            localInfo = ((SharedPreferences) prefs.target).getBoolean("debug_local_info", false);
            host = ((SharedPreferences) prefs.target).getString("debug_local_host", "10.0.2.2");
        } catch (RuntimeException e) {
            // unreadable settings: use the public server
        }
        final String url = localInfo ? "http://" + host + "/cw/cwtext.php" : "https://www.cwapp.example/cw/cwtext.php";
        // settings that the answer leaves out keep their current values
        TextFile textFile = new TextFile();
        textFile.charset = prefs.getCharset();
        textFile.repeatWords = prefs.getRepeatWords();
        textFile.speechMode = prefs.getSpeechMode();
        textFile.speechGroup = prefs.getSpeechGroup();
        // Starts at 1 so a failing read leaves simplify on; the preference maps true to 1 and
        // false to 0.
        textFile.simplify = 1;
        try {
            textFile.simplify = ((SharedPreferences) prefs.target).getBoolean("simplify", true) ? 1 : 0;
        } catch (RuntimeException e) {
        }
        // The request runs off the UI thread; textFile is filled there and read again only in the
        // UI callback after parsing ends.
        new Thread(() -> {
            RequestFactory factory = new RequestFactory();
            String error = null;
            // A status other than 1 or a null identity is a failure, and providerAuthority becomes
            // the error text (String.valueOf turns null into "null").
            if (factory.postRequest(url, entry, null) != 1 || factory.identity == null) {
                error = String.valueOf(factory.providerAuthority);
            } else {
                try {
                    // parseJson overwrites only the seeded fields the answer contains; any
                    // exception it throws becomes the error message.
                    RequestFactory.parseJson(textFile, (String) factory.identity);
                } catch (Exception e) {
                    error = e.toString();
                }
            }
            // A final copy, because error is reassigned above and the lambda needs an effectively
            // final value.
            final String message = error;
            runOnUiThread(() -> {
                if (message == null)
                    returnText(textFile);
                else
                    Toast.makeText(this, getString(R.string.download_text_failed, message), Toast.LENGTH_LONG).show();
            });
        }).start();
    }

    /**
     * Ends the screen with the text and its settings.
     */
    public final void returnText(TextFile textFile) {
        Intent data = new Intent();
        // A null text or language means no extra at all for the receiver; the other settings are
        // always put.
        if (textFile.text != null)
            data.putExtra("newText", textFile.text);
        if (textFile.lang != null)
            data.putExtra("lang", textFile.lang);
        data.putExtra("charset", textFile.charset);
        data.putExtra("repeat_words", textFile.repeatWords);
        // Stored as an int but sent as a boolean: any nonzero value is true.
        data.putExtra("simplify", textFile.simplify != 0);
        data.putExtra("speech_mode", textFile.speechMode);
        data.putExtra("speech_group", textFile.speechGroup);
        setResult(RESULT_OK, data);
        finish();
    }
}
