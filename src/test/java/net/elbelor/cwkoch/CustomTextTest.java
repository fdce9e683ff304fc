/*
 * Tests LoadCustomTextActivity as it is opened through startWithSource from a chooser. The editor
 * is opened for a stored text, for a file, or for a download, and its edits reach the preferences
 * only when the play item is chosen. A download test runs a StubServer on a free local port,
 * fetches the info with MasterInfoUpdater, drives DownloadTextActivity to its result, and passes
 * that result back into the editor. Rotation and cancelling are checked for what they keep and
 * what they leave unwritten.
 */
package net.elbelor.cwkoch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

import app.billing.CustomTextLoader;
import app.billing.CustomTextOption;
import app.billing.MasterInfoUpdater;
import server.StubServer;
import source.TextSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomTextTest {
    private SharedPreferences prefs;

    @Before
    public void localServer() {
        // Runs before each test, so each one starts with the debug host set.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("debug_local_info", true).putString("debug_local_host", "127.0.0.1:9").commit();
    }

    /** Opens the editor as startWithSource does. */
    private LoadCustomTextActivity editor(TextSource source) {
        Activity caller = Robolectric.buildActivity(ChooseExerciseActivity.class).setup().get();
        LoadCustomTextActivity.startWithSource(caller, source);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(LoadCustomTextActivity.class, intent).setup().get();
    }

    @Test
    public void editedTextIsPlayed() {
        prefs.edit().putString("current_custom_string", "OLD").putString("charset", "1").commit();
        LoadCustomTextActivity activity = editor(new CustomTextOption(0));
        // CustomTextOption(0) fills the field from current_custom_string.
        assertEquals("OLD", activity.textField.getText().toString());

        activity.textField.setText("CQ CQ DE TEST");
        // The menu item is passed in directly; no menu is inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.play_custom_text));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MasterActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("playImmediately", false));
        // Playing turns the stored charset 1 into 3 and stores the edited text both as the custom
        // set text and as current_custom_string.
        assertEquals(3, CwApplication.prefStore.getCharset());
        assertEquals("CQ CQ DE TEST", CwApplication.prefStore.getCustomsetText());
        assertEquals("CQ CQ DE TEST", prefs.getString("current_custom_string", ""));
    }

    @Test
    public void rotationKeepsTheEditedTextForItsSource() {
        prefs.edit().putString("current_custom_string", "OLD").putString("customset_text", "KEEP").putString("charset", "1").commit();
        Activity caller = Robolectric.buildActivity(ChooseExerciseActivity.class).setup().get();
        LoadCustomTextActivity.startWithSource(caller, new CustomTextOption(0));
        org.robolectric.android.controller.ActivityController<LoadCustomTextActivity> controller =
                Robolectric.buildActivity(LoadCustomTextActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        controller.get().textField.setText("NEW");
        // recreate destroys the activity and rebuilds it from its saved state, as a rotation does.
        controller.recreate();

        // The rebuild itself writes nothing: customset_text still holds KEEP.
        assertEquals("KEEP", CwApplication.prefStore.getCustomsetText());
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.play_custom_text));
        // NEW arrives only because the rebuilt editor kept the edited field.
        assertEquals("NEW", prefs.getString("current_custom_string", ""));
        assertEquals(3, CwApplication.prefStore.getCharset());
    }

    @Test
    public void downloadOpensOnceAndCancellingTheMenuDownloadKeepsTheEditor() {
        Activity caller = Robolectric.buildActivity(ChooseExerciseActivity.class).setup().get();
        LoadCustomTextActivity.startWithSource(caller, new CustomTextLoader());
        org.robolectric.android.controller.ActivityController<LoadCustomTextActivity> controller =
                Robolectric.buildActivity(LoadCustomTextActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // A CustomTextLoader editor starts an activity for a result as soon as it is set up.
        ShadowActivity.IntentForResult asked = shadowOf(controller.get()).getNextStartedActivityForResult();
        // The first download is answered with RESULT_OK and a newText extra.
        shadowOf(controller.get()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("newText", "FIRST LINE"));
        controller.recreate();
        // the rebuilt editor opens no second download
        for (ShadowActivity.IntentForResult next; (next = shadowOf(controller.get()).getNextStartedActivityForResult()) != null; ) {
            assertFalse(next.intent.toString(), next.requestCode == 100);
        }

        LoadCustomTextActivity activity = controller.get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.download_custom_text));
        asked = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled download started from the menu leaves the editor open with the text it
        // already had, unlike the opening download cancelled in cancelledDownloadSavesNothing.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        assertEquals("FIRST LINE", activity.textField.getText().toString());
    }

    @Test
    public void fileTextLoadsIntoEditor() throws Exception {
        LoadCustomTextActivity activity = editor(new CustomTextOption(2));
        File file = File.createTempFile("custom", ".txt");
        // Non-ASCII letters and a line break check that the file is decoded as UTF-8 and that its
        // lines stay apart.
        Files.write(file.toPath(), "VVV ÄÖ <AR>\nSECOND LINE".getBytes("UTF-8"));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.load_custom_text_from_file));
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // Choosing a file asks for ACTION_GET_CONTENT; the result carries the file's Uri as its
        // data.
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        assertEquals("VVV ÄÖ <AR>\nSECOND LINE", activity.textField.getText().toString());
        file.delete();
    }

    @Test
    public void downloadedTextArrivesWithItsSettings() throws Exception {
        File folder = Files.createTempDirectory("texts").toFile();
        // The text and its settings share the base name lesson; the info file sits beside the
        // folder as <folder>-info.json.
        Files.write(new File(folder, "lesson.txt").toPath(), "FIRST LINE\nSECOND LINE".getBytes("UTF-8"));
        Files.write(new File(folder, "lesson.json").toPath(),
                "{\"lang\":\"de\",\"charset\":11,\"repeat_words\":2,\"speech_mode\":3,\"speech_group\":1,\"simplify\":0}".getBytes("UTF-8"));
        File info = new File(folder.getParentFile(), folder.getName() + "-info.json");
        Files.write(info.toPath(), "{\"infoText\":\"news\"}".getBytes("UTF-8"));
        // Port 0 lets the system choose a free port, which is read back for debug_local_host.
        HttpServer server = StubServer.start(0, info, folder);
        try {
            // speech_mode 0 and simplify true differ from the lesson's values 3 and 0, so the
            // assertions below can only pass if the download applied them.
            prefs.edit().putString("debug_local_host", "127.0.0.1:" + server.getAddress().getPort())
                    .putString("speech_mode", "0").putBoolean("simplify", true).commit();
            // The updater runs on the test thread; idling then runs whatever it posted to the main
            // looper.
            new MasterInfoUpdater().run();
            ShadowLooper.idleMainLooper();

            // the download entry's editor opens the download screen at once
            LoadCustomTextActivity activity = editor(new CustomTextLoader());
            ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
            DownloadTextActivity download = Robolectric.buildActivity(DownloadTextActivity.class, asked.intent).setup().get();
            android.widget.ListView list = download.findViewById(R.id.download_list);
            assertEquals(1, list.getAdapter().getCount());
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            // Polls up to 1500 times with 20 ms sleeps, about 30 s, idling the looper each time,
            // until the download activity finishes.
            for (int i = 0; i < 1500 && !download.isFinishing(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());
            // The download's result intent is handed to the editor as the system would hand it
            // back.
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(download).getResultIntent());

            assertEquals("FIRST LINE\nSECOND LINE", activity.textField.getText().toString());
            assertEquals("de", prefs.getString("tts_lang", ""));
            assertEquals(2, CwApplication.prefStore.getRepeatWords());
            assertEquals(3, CwApplication.prefStore.getSpeechMode());
            assertEquals(1, CwApplication.prefStore.getSpeechGroup());
            assertFalse(prefs.getBoolean("simplify", true));

            activity.onOptionsItemSelected(new RoboMenuItem(R.id.play_custom_text));
            assertEquals(MasterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Only after play does the charset read 11, the value from lesson.json.
            assertEquals(11, CwApplication.prefStore.getCharset());
            assertEquals("FIRST LINE\nSECOND LINE", prefs.getString("current_lines_from_custom_string", ""));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void cancelledDownloadSavesNothing() {
        prefs.edit().putString("customset_text", "KEEP").putString("current_lines_from_custom_string", "LINES").putString("charset", "4").commit();
        org.robolectric.android.controller.ActivityController<LoadCustomTextActivity> controller;
        Activity caller = Robolectric.buildActivity(ChooseExerciseActivity.class).setup().get();
        LoadCustomTextActivity.startWithSource(caller, new CustomTextLoader());
        controller = Robolectric.buildActivity(LoadCustomTextActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        LoadCustomTextActivity activity = controller.get();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // Cancelling the download that opens with the editor finishes the editor.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        // The rest of the lifecycle is run so that any saving on pause, stop or destroy happens
        // before the checks.
        controller.pause().stop().destroy();

        assertEquals("KEEP", CwApplication.prefStore.getCustomsetText());
        // The preset text and charset are unchanged after the editor has gone.
        assertEquals(4, CwApplication.prefStore.getCharset());
    }
}
