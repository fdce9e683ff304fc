/*
 * Checks how the welcome screen starts up. The tests cover its version label and the visible
 * go-pro view, hint clicks recorded and read back as a statistics record on the application's next
 * onCreate, and that denying the phone-state permission keeps the rationale dialog from showing on
 * the next launch. Before each test, the master-info download is pointed at a closed local port.
 */
package net.elbelor.cwkoch;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.content.UsageRecord;
import dialog.StatsOrReadback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private SharedPreferences prefs;

    /**
     * Runs before each test, and commit writes synchronously, so the application sees the setting
     * on its first read.
     */
    @Before
    public void localServer() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // the master-info download goes to a closed port on this machine
        prefs.edit().putBoolean("debug_local_info", true).putString("debug_local_host", "127.0.0.1:9").commit();
    }

    @Test
    public void startShowsWelcomeScreen() {
        WelcomeActivty activity = Robolectric.buildActivity(WelcomeActivty.class).setup().get();
        String label = ((TextView) activity.findViewById(R.id.welcome_version)).getText().toString();
        // The label is the version prefix string, one space, then the application's versionName.
        assertEquals(activity.getString(R.string.version_prefix) + " " + CwApplication.versionName, label);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.welcome_gopro).getVisibility());
    }

    @Test
    public void statisticsAreReadBackInTheNextRun() {
        CwApplication app = CwApplication.instance;
        // Master info holding one hint, code 7, which the welcome screen can show.
        prefs.edit().putString("cwapp_masterinfo",
                "{\"infoText\":\"\",\"hintsAndTips\":{\"hintOrTip\":[{\"hintCode\":7,\"title\":\"T\",\"body\":\"B\"}]}}").commit();
        // as after a download: the application handler loads the new master info
        app.uiHandler.obtainMessage(2002).sendToTarget();
        // Handles the queued message before the activity is built, so the hints view already has
        // the hint.
        ShadowLooper.idleMainLooper();
        ActivityController<WelcomeActivty> controller = Robolectric.buildActivity(WelcomeActivty.class).setup();
        View hints = controller.get().findViewById(R.id.welcome_hints);
        assertEquals(View.VISIBLE, hints.getVisibility());
        hints.performClick();
        // Two clicks on the hints view give the record count of 2 checked below.
        hints.performClick();
        controller.pause().stop().destroy();

        // A second onCreate stands for the next run, which reads back what the destroyed screen
        // stored.
        app.onCreate();
        ArrayList records = ((StatsOrReadback) app.statistics.value).records;
        assertEquals(1, records.size());
        // The key is "HINT" followed by the hint code.
        assertEquals("HINT7", ((UsageRecord) records.get(0)).key);
        assertEquals(2, ((UsageRecord) records.get(0)).count);
    }

    @Test
    public void deniedPermissionStopsRationale() {
        WelcomeActivty activity = Robolectric.buildActivity(WelcomeActivty.class).setup().get();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's work on the looper make the permission request.
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        // Delivers the denial straight to the callback, as the system would after the user
        // declines.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        // Clears the dialogs shown so far, so the null below refers only to the newly built
        // screen.
        ShadowDialog.reset();
        Robolectric.buildActivity(WelcomeActivty.class).setup();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertNull(latest);
    }
}
