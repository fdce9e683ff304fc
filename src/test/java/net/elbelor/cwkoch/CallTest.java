/*
 * Checks that a ringing call moves a started exercise from state 1 to state 2. Audio writes are
 * made to block for their real playing time, and MasterActivity is started with playImmediately.
 * The phone-state broadcast is then handed twice to the receiver class the package manager
 * resolves for it. The test counts the call-state listeners on the shadow TelephonyManager, sets
 * the call state to ringing, and runs the main looper so the listener's reaction reaches
 * app.state.
 */
package net.elbelor.cwkoch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.content.pm.ResolveInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
    @Test
    public void ringingCallPausesPlayingExercise() throws Exception {
        // the track takes samples in real time, as a device's does
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            try {
                // Blocks for data.length * 1000 / 44100 ms per write; a 4410-element buffer, for
                // example, takes 100 ms.
                Thread.sleep(data.length * 1000L / 44100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the interruption is not swallowed by the catch.
                Thread.currentThread().interrupt();
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        // The debug preferences are committed before the activity is built, so they are already in
        // place while it starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("debug_local_info", true).putString("debug_local_host", "127.0.0.1:9").commit();
        Intent start = new Intent(context, MasterActivity.class).putExtra("playImmediately", true);
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class, start).setup().get();
        assertEquals(1, master.app.state);

        // the system hands the phone-state broadcast to the receiver the manifest declares for it
        Intent phoneState = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // Takes the first resolved receiver; with none declared, get(0) throws and the test fails
        // here.
        ResolveInfo receiver = context.getPackageManager().queryBroadcastReceivers(phoneState, 0).get(0);
        // Two deliveries, each to a new instance made by reflection, check that a repeated
        // broadcast does not stack a second listener.
        for (int i = 0; i < 2; i++) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(context, phoneState);
        }
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        // each broadcast leaves one listener in all
        int listeners = 0;
        // getListenersForFlags is reached by reflection, with the call-state flag as its int
        // argument.
        for (Object listener : (Iterable<?>) ReflectionHelpers.callInstanceMethod(telephony, "getListenersForFlags",
                ReflectionHelpers.ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE))) {
            listeners++;
        }
        assertEquals(1, listeners);
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
        // Runs the callbacks the call-state change posted, before the state is read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, master.app.state);
    }
}
