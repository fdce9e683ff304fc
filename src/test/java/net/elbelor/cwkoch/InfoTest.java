/*
 * Serves a temporary masterinfo JSON through a StubServer on a free local port and points the
 * debug host preferences at it before each test. The tests check that the updater stores the
 * answer and its checksum in preferences, and that the next welcome screen shows the hint and
 * starts InfoActivity once. They also check that a second update with the same checksum keeps the
 * loaded DataHolder object, and that the info screen's switch sets cwapp_info_off.
 */
package net.elbelor.cwkoch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import app.billing.MasterInfoUpdater;
import data.DataHolder;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    private static final String INFO = "<b>New:</b> lines exercise";
    private HttpServer server;
    private SharedPreferences prefs;

    @Before
    public void localServer() throws Exception {
        File info = File.createTempFile("masterinfo", ".json");
        info.deleteOnExit();
        // The JSON holds an infoText and a single hint with code 1, whose title is checked on the
        // welcome screen.
        Files.write(info.toPath(), ("{\"infoText\":\"" + INFO + "\",\"hintsAndTips\":{\"hintOrTip\":"
                + "[{\"hintCode\":1,\"title\":\"Lock the speed\",\"body\":\"Long press the lock.\"}]}}").getBytes("UTF-8"));
        // No text folder is passed, since these tests fetch only the info file.
        server = StubServer.start(0, info, null);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("debug_local_info", true)
                .putString("debug_local_host", "127.0.0.1:" + server.getAddress().getPort()).commit();
    }

    @After
    public void stop() {
        // Stopping the server after each test frees its port.
        server.stop(0);
    }

    /**
     * Drains every queued started intent and counts those aimed at InfoActivity, checking that
     * each carries INFO. Because the queue is emptied, a later call sees only starts made after
     * this one.
     */
    private static int infoStarts(ShadowActivity activity) {
        int count = 0;
        for (Intent intent; (intent = activity.getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(InfoActivity.class.getName())) {
                assertEquals(INFO, intent.getStringExtra("text"));
                count++;
            }
        }
        return count;
    }

    @Test
    public void updaterStoresAnswerAndWelcomeShowsHintAndInfoOnce() throws Exception {
        ActivityController<WelcomeActivty> first = Robolectric.buildActivity(WelcomeActivty.class).setup();
        // The instance may be null when no update thread is running; join waits at most 30 s.
        Thread updater = MasterInfoUpdater.instance;
        if (updater != null) {
            updater.join(30000);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getString("cwapp_masterinfo", "").contains("Lock the speed"));
        // A checksum is stored next to the raw answer.
        assertNotNull(prefs.getString("cwapp_masterinfo_crc", null));
        // The first screen is torn down so the second is built from the stored answer.
        first.pause().stop().destroy();

        ActivityController<WelcomeActivty> second = Robolectric.buildActivity(WelcomeActivty.class).setup();
        WelcomeActivty welcome = second.get();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_hints).getVisibility());
        // The title is formatted with "1" as its argument.
        assertEquals(welcome.getString(R.string.welcome_hints_title, "1"),
                ((TextView) welcome.findViewById(R.id.welcome_hints_title)).getText().toString());
        assertEquals("Lock the speed", ((TextView) welcome.findViewById(R.id.welcome_hints_text)).getText().toString());
        assertEquals(1, infoStarts(shadowOf(welcome)));
        // Pausing and resuming starts no second InfoActivity.
        second.pause().resume();
        assertEquals(0, infoStarts(shadowOf(welcome)));
    }

    @Test
    public void unchangedCrcLeavesMasterInfo() {
        // Both runs execute on the test thread; assertSame proves the second run, seeing an
        // unchanged checksum, kept the loaded object.
        new MasterInfoUpdater().run();
        ShadowLooper.idleMainLooper();
        DataHolder loaded = CwApplication.instance.masterInfo;
        assertEquals(INFO, loaded.text);
        new MasterInfoUpdater().run();
        ShadowLooper.idleMainLooper();
        assertSame(loaded, CwApplication.instance.masterInfo);
    }

    @Test
    public void infoSwitchTurnsInfoOff() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InfoActivity.showInfo(host, "What's new", INFO, true);
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("What's new", info.getSupportActionBar().getTitle().toString());
        CompoundButton off = (CompoundButton) info.findViewById(R.id.info_off);
        // Passing true to showInfo makes the switch visible, and it starts unchecked.
        assertEquals(View.VISIBLE, off.getVisibility());
        assertFalse(off.isChecked());
        off.performClick();
        assertTrue(prefs.getBoolean("cwapp_info_off", false));
    }
}
