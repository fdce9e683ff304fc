/*
 * Robolectric tests for older classes. SequencePlayer runs on its own thread and reports to a
 * Handler on the main looper. StateMachine is stepped by hand through its Morse and spoken
 * actions. SamplesManager's 32-bit reader works over a stream that gives one byte a read, and
 * SelectFileActivity lists files once read permission is granted.
 */
package net.elbelor.cwkoch;

import android.Manifest;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The classes and screens of an older version that stay in the build. */
@RunWith(RobolectricTestRunner.class)
public class OlderVersionTest {
    @Test
    public void playerWithoutTimeLimitPlaysEveryLetter() throws Exception {
        // Collects message.what from the Handler in the order the messages arrive.
        List<Integer> messages = new ArrayList<>();
        SequencePlayer player = new SequencePlayer(RuntimeEnvironment.getApplication().getResources());
        player.setTarget(new Handler(Looper.getMainLooper(), message -> messages.add(message.what)));
        player.playString("EE", 0, false);
        Thread thread = new Thread(player);
        thread.start();
        // The main looper is idled after each 10 ms sleep so the player's posted messages reach
        // the list. The wait ends at -1 or after 500 rounds, about 5 s.
        for (int i = 0; i < 500 && !messages.contains(-1); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Interrupts the player thread whether or not it is still running.
        thread.interrupt();
        // Two letters give messages 1 and 2, then the closing -1.
        assertEquals(List.of(1, 2, -1), messages);
    }

    @Test
    public void lastWordIsSpokenAfterItsMorse() {
        StateMachine machine = new StateMachine(RuntimeEnvironment.getApplication().getResources());
        StateMachine.Action action = machine.startSequence("KM", 48, 48, 48, true, 100, 100);
        StringBuilder played = new StringBuilder();
        // calculateStep fills the same action object each time and returns false after the last
        // step. Steps other than dots, dashes and samples add nothing to the string.
        while (machine.calculateStep(action)) {
            played.append(action.action == StateMachine.Actions.PLAY_SAMPLE ? "S"
                    : action.action == StateMachine.Actions.SOUND_FOR_DOT ? "." : action.action == StateMachine.Actions.SOUND_FOR_DASH ? "-" : "");
        }
        // K and M in Morse, then both spoken
        assertEquals("-.---SS", played.toString());
    }

    @Test
    public void voiceFileValuesAreReadWhole() throws Exception {
        // a stream that gives one byte a read
        InputStream trickle = new FilterInputStream(new ByteArrayInputStream(new byte[] {(byte) 0xFF, (byte) 0xFF, 0, 0})) {
            @Override
            public int read(byte[] b, int off, int len) throws java.io.IOException {
                return super.read(b, off, Math.min(len, 1));
            }
        };
        // 0xFF, 0xFF, 0, 0 read low byte first gives 255 + 255 × 256 = 65535, which takes all four
        // one-byte reads combined.
        assertEquals(65535, SamplesManager.read32bit(trickle));
        try {
            // The stream is now empty, so a second value ends in EOFException rather than a
            // partial result.
            SamplesManager.read32bit(trickle);
            fail("a value past the end");
        } catch (EOFException expected) {
        }
    }

    @Test
    public void fileScreenListsStorageWhenReadPermissionIsHeld() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the activity is built, so it holds when the activity is
        // created.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SelectFileActivity activity = Robolectric.buildActivity(SelectFileActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.filesel_list);
        assertTrue(list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }
}
