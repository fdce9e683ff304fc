/*
 * Robolectric tests that drive a Koch practice run from the welcome screen's start button through
 * MasterActivity, checking its state, its printed text, its dialogs and the raw audio it records.
 * setUp slows the shadow audio track to real time and writes the preferences each test starts
 * from, and start() turns the intent the welcome screen fires into the practice activity. play()
 * alternates real sleeps with main-looper idling, so the audio thread and the main-thread
 * callbacks both move forward. toneLengths() splits the recorded 16-bit samples into tones, whose
 * lengths the tests compare with dit and dah lengths.
 */
package net.elbelor.cwkoch;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MasterTest {
    /** Runs the main looper while the audio thread plays. */
    private static void play(long ms) throws InterruptedException {
        // Steps in 20 ms slices, so a length that isn't a multiple of 20 rounds up: play(50) runs
        // three slices. Each slice sleeps in real time for the audio thread, then runs the
        // main-looper work due in the same 20 ms of virtual time.
        for (; ms > 0; ms -= 20) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Lengths in samples of the tones in 16-bit mono audio, gaps under 2 ms joined. */
    private static int[] toneLengths(short[] samples) {
        int[] runs = new int[samples.length / 100 + 1];
        // last starts at -100, so the first nonzero sample, at any index, is more than 44 past it
        // and opens a tone. start stays -1 until then, which keeps silence from making a run.
        int n = 0, start = -1, last = -100;
        for (int i = 0; i < samples.length; i++) {
            if (samples[i] == 0) continue;
            // More than 44 samples since the previous nonzero one (2 ms at 22050 a second) closes
            // the tone before and opens a new one. Shorter runs of zeros, such as lone zero
            // samples, stay inside the tone.
            if (i - last > 44) {
                // A tone runs from its first to its last nonzero sample, so trailing zeros don't
                // count: nonzero samples 0 to 1322 give 1323.
                if (start >= 0) runs[n++] = last - start + 1;
                start = i;
            }
            last = i;
        }
        // Closes the last tone, which no later gap ends; an empty or all-zero array returns an
        // empty result.
        if (start >= 0) runs[n++] = last - start + 1;
        return java.util.Arrays.copyOf(runs, n);
    }

    @Before
    public void setUp() {
        // the track takes samples in real time, as a device's does (22050 16-bit samples a second)
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            try {
                Thread.sleep(data.length * 1000L / 44100);
            } catch (InterruptedException e) {
                // Sets the interrupt flag again so the playing thread can still see that it was
                // interrupted.
                Thread.currentThread().interrupt();
            }
        });
        // Koch level 2 (row 1 of the level list: K and M), 20 wpm
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("charset", "1").putString("kochlevel", "1").putString("wpm", "20")
                .putString("start_pause", "0").putString("exercise_len_sec", "15").putString("print_delay", "0")
                .putBoolean("debug_local_info", true).putString("debug_local_host", "127.0.0.1:9").commit();
    }

    /** Taps welcome_start and opens the practice screen it asks for. */
    private static MasterActivity start() {
        // Clicking welcome_start only records the intent in Robolectric, so the practice screen is
        // built from that intent and gets its extras.
        WelcomeActivty welcome = Robolectric.buildActivity(WelcomeActivty.class).setup().get();
        welcome.findViewById(R.id.welcome_start).performClick();
        Intent started = shadowOf(welcome).getNextStartedActivity();
        return Robolectric.buildActivity(MasterActivity.class, started).setup().get();
    }

    private static void pref(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    private static void prefFlag(String key) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(key, true).commit();
    }

    /**
     * Reads the dialog's standard message view; a dialog without one fails with a
     * NullPointerException.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
    }

    @Test
    public void kochExerciseFromWelcomeScreen() throws Exception {
        // Makes the app save what it plays as elbelor_audio.raw in the cache directory, which the
        // end of this test reads.
        CwApplication.recordAudio = true;
        MasterActivity master = start();
        CwApplication app = master.app;
        TextView output = master.findViewById(R.id.outputTextArea);

        // pause once characters show, then resume, through the toolbar menu
        for (int i = 0; i < 1500 && output.length() < 4; i++) play(20);
        // The loop above waits up to 1500 slices, about 30 s, for four characters. The same play
        // item toggles: the first tap leaves state 2, and the second leaves state 1.
        Menu menu = ((Toolbar) master.findViewById(R.id.master_toolbar)).getMenu();
        menu.performIdentifierAction(R.id.action_play, 0);
        assertEquals(2, app.state);
        // the buffer being written when the pause came still plays and shows its text
        play(1000);
        // Taken after a second of play, so the buffer in flight has drained; a further second
        // while paused must add nothing.
        String paused = output.getText().toString();
        play(1000);
        assertEquals(paused, output.getText().toString());
        menu.performIdentifierAction(R.id.action_play, 0);
        assertEquals(1, app.state);

        // the exercise plays to its end and brings the termination dialog
        for (int i = 0; i < 3000 && app.state != 4; i++) play(20);
        // The loop above allows up to 3000 slices, about 60 s, for the 15 s exercise to reach
        // state 4.
        assertEquals(4, app.state);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.exdone_read));
        String text = output.getText().toString();
        // Text after resuming must extend the paused text by more than four characters, so the
        // pause neither lost nor replaced what was shown.
        assertTrue(paused + "|" + text, text.startsWith(paused) && text.length() > paused.length() + 4);
        // Level 2 gives only K, M and spaces, and both letters must appear.
        assertTrue(text, text.matches("[KM ]+") && text.contains("K") && text.contains("M"));

        // the saved audio: tones of 60 ms (dit) and 180 ms (dah) at 20 wpm, 22050 samples a second
        byte[] raw = Files.readAllBytes(new File(app.getCacheDir(), "elbelor_audio.raw").toPath());
        // The file is read from its first byte as little-endian shorts.
        ShortBuffer buffer = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        short[] samples = new short[buffer.remaining()];
        buffer.get(samples);
        int dits = 0, dahs = 0;
        for (int length : toneLengths(samples)) {
            // 60 ms at 22050 samples a second is 1323 samples, and 180 ms is 3969. The tolerance
            // is 100 samples, about 4.5 ms, and a tone of any other length fails the test.
            if (Math.abs(length - 1323) < 100) dits++;
            else if (Math.abs(length - 3969) < 100) dahs++;
            else throw new AssertionError("tone of " + length + " samples");
        }
        assertTrue(dits + " dits " + dahs + " dahs", dits > 0 && dahs > 0);
    }

    @Test
    public void changedDotPitchPlaysInTheNextExercise() throws Exception {
        CwApplication.recordAudio = true;
        MasterActivity master = start();
        // Lets the first exercise play for a while, then stops it, so the pitch change applies to
        // a new exercise.
        play(500);
        Menu menu = ((Toolbar) master.findViewById(R.id.master_toolbar)).getMenu();
        menu.performIdentifierAction(R.id.action_stop, 0);
        pref("dot_pitch", "150");
        menu.performIdentifierAction(R.id.action_play, 0);
        TextView output = master.findViewById(R.id.outputTextArea);
        // Waits up to about 30 s for the new exercise to print a K before stopping.
        for (int i = 0; i < 1500 && !output.getText().toString().contains("K"); i++) play(20);
        menu.performIdentifierAction(R.id.action_stop, 0);

        byte[] raw = Files.readAllBytes(new File(master.app.getCacheDir(), "elbelor_audio.raw").toPath());
        // raw.length / 2 leaves out an odd trailing byte.
        short[] samples = new short[raw.length / 2];
        ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        // the new exercise's dits sound at 1.5 x 700 Hz: 63 cycles in a dit of 1323 samples, where 700 Hz gives 42
        int start = 0, dits = 0;
        // start walks the same samples as toneLengths: it skips zeros up to the tone's first
        // nonzero sample, then steps past the tone's length, so the zeros of a gap are skipped at
        // the next tone.
        for (int length : toneLengths(samples)) {
            while (samples[start] == 0) start++;
            if (Math.abs(length - 1323) < 100) {
                int cycles = 0;
                // Counts crossings from negative to nonnegative, one per cycle, inside the tone.
                // 1323 samples last 0.06 s, and 0.06 s × 1050 Hz = 63 cycles. The tolerance of 2
                // allows for a partial cycle at each end.
                for (int i = start + 1; i < start + length; i++) cycles += samples[i - 1] < 0 && samples[i] >= 0 ? 1 : 0;
                assertTrue("cycles " + cycles, Math.abs(cycles - 63) <= 2);
                dits++;
            }
            start += length;
        }
        // Dahs are not checked; at least one dit must have been measured.
        assertTrue(dits > 0);
    }

    @Test
    public void characterCapEndsWithGoProMessage() throws Exception {
        // With this flag the cap reported below is 10 characters.
        prefFlag("debug_short_char_limit");
        pref("exercise_len_sec", "0");
        MasterActivity master = start();
        // Plays while the state is 1, for up to about 60 s.
        for (int i = 0; i < 3000 && master.app.state == 1; i++) play(20);
        assertEquals(4, master.app.state);
        TextView output = master.findViewById(R.id.outputTextArea);
        // Spaces are stripped, so the count covers characters only: exactly 10 were shown.
        assertEquals(output.getText().toString(), 10, output.getText().toString().replace(" ", "").length());
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals(master.getString(R.string.gopro_reached_char_limit, 10), message(message));
        // OK on the cap message brings the termination dialog, whose exdone_voice button starts
        // AudioReadbackActivity.
        click(message, AlertDialog.BUTTON_POSITIVE);
        // the termination dialog leads to the readback
        ShadowDialog.getLatestDialog().findViewById(R.id.exdone_voice).performClick();
        assertEquals(AudioReadbackActivity.class.getName(), shadowOf(master).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proFeatureWarningsAndTimeLimit() throws Exception {
        // repeated words are a pro feature: the exercise waits for the warnings dialog
        pref("repeat_words", "2");
        prefFlag("debug_short_time_limit");
        pref("exercise_len_sec", "0");
        MasterActivity master = start();
        CwApplication app = master.app;
        // State 3: the exercise hasn't started yet.
        assertEquals(3, app.state);
        // playing without them resets the setting and plays with no time limit
        click(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, CwApplication.prefStore.getRepeatWords());
        assertEquals(1, app.state);
        // resumeCount stays 0 on this path, while accepting the warnings below sets it to 10.
        assertEquals(0, app.resumeCount);

        // trying them plays for 10 s (debug), then the warnings come back and lead to the termination dialog
        Menu menu = ((Toolbar) master.findViewById(R.id.master_toolbar)).getMenu();
        // Stopping and then playing starts a new exercise, so the stored repeat_words is checked
        // again and the warnings dialog returns.
        menu.performIdentifierAction(R.id.action_stop, 0);
        pref("repeat_words", "2");
        menu.performIdentifierAction(R.id.action_play, 0);
        // With debug_short_time_limit the positive button sets resumeCount to 10, matching the 10
        // s debug limit.
        click(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(10, app.resumeCount);
        for (int i = 0; i < 3000 && app.state == 1; i++) play(20);
        // When the limit runs out, the state goes back to 3 and the warnings dialog opens with the
        // time-limit text first.
        assertEquals(3, app.state);
        Dialog warnings = ShadowDialog.getLatestDialog();
        assertTrue(message(warnings).startsWith(master.getString(R.string.gopro_time_limit_end)));
        click(warnings, AlertDialog.BUTTON_POSITIVE);
        // OK on the warnings leads to the termination dialog, shown by its exdone_read view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.exdone_read));
    }
}
