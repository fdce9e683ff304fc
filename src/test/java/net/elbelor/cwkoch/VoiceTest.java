/*
 * Plays a short exercise with recorded voices and checks the saved audio against the printed text.
 * The nonzero samples are split into runs, and each run is sorted as a dit, a dah or a voice by
 * its length in samples. Characters are counted from the gaps between tones and closed into groups
 * wherever a voice run follows. The test then requires the characters per group to match the
 * printed word lengths, one voice per character, and the 300 ms delay before each group's first
 * voice.
 */
package net.elbelor.cwkoch;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    @Test
    public void recordedVoicesSpeakEachGroupAfterItsMorse() throws Exception {
        // Koch level 2 (K and M) at 20 wpm, recorded voices after each word, 300 ms before the speech
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("charset", "1").putString("kochlevel", "1").putString("wpm", "20")
                .putString("start_pause", "0").putString("exercise_len_sec", "8").putString("print_delay", "0")
                .putString("speech_mode", "1").putString("speech_group", "0").putString("speech_wait_before", "300")
                .putBoolean("debug_local_info", true).putString("debug_local_host", "127.0.0.1:9").commit();
        // Set before the welcome screen is built; the raw audio file is read back from the cache
        // below.
        CwApplication.recordAudio = true;
        WelcomeActivty welcome = Robolectric.buildActivity(WelcomeActivty.class).setup().get();
        welcome.findViewById(R.id.welcome_start).performClick();
        Intent started = shadowOf(welcome).getNextStartedActivity();
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class, started).setup().get();
        // At most 3000 rounds of 20 ms, with real sleeps so playback keeps pace with the looper.
        for (int i = 0; i < 3000 && master.app.state != 4; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(4, master.app.state);
        List<Integer> words = new ArrayList<>();
        // The lengths of the printed words, which the audio groups must match.
        for (String word : ((TextView) master.findViewById(R.id.outputTextArea)).getText().toString().trim().split(" +")) words.add(word.length());

        // the saved audio: tones of 60 ms (dit) and 180 ms (dah) at 22050 samples a second, voices of 660 samples;
        // a character starts after a gap of over 2 dits; the voices begin at least 300 ms after the Morse
        ShortBuffer buffer = ByteBuffer.wrap(Files.readAllBytes(new File(master.app.getCacheDir(), "elbelor_audio.raw").toPath()))
                .order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        List<int[]> runs = new ArrayList<>();
        for (int i = 0; i < buffer.limit(); i++) {
            if (buffer.get(i) == 0) continue;
            // A nonzero sample more than 44 samples (about 2 ms at 22050 Hz) after the last run's
            // end starts a new run; otherwise it extends that run.
            if (runs.isEmpty() || i - runs.get(runs.size() - 1)[1] > 44) runs.add(new int[] {i, i});
            else runs.get(runs.size() - 1)[1] = i;
        }
        List<Integer> sent = new ArrayList<>(), spoken = new ArrayList<>();
        int end = -100000, chars = 0, voices = 0;
        for (int[] run : runs) {
            int length = run[1] - run[0] + 1;
            if (Math.abs(length - 660) < 30) {
                // 300 ms × 22050 / 1000 = 6615 samples, so only a group's first voice must wait
                // that long after the Morse.
                assertTrue("voice at " + run[0], voices > 0 || run[0] - end >= 6615);
                voices++;
            } else {
                // 60 ms × 22050 / 1000 = 1323 samples for a dit and 3 × 1323 = 3969 for a dah,
                // each within 100.
                assertTrue("tone of " + length, Math.abs(length - 1323) < 100 || Math.abs(length - 3969) < 100);
                // A tone after voices closes the previous group and records its characters and
                // voices.
                if (voices > 0) { sent.add(chars); spoken.add(voices); chars = voices = 0; }
                // A gap of over 2646 samples (120 ms, two dits) starts a new character; end begins
                // at −100000, so the first tone always counts.
                if (run[0] - end > 2646) chars++;
            }
            end = run[1];
        }
        // The last group has no tone after it, so it is closed here.
        if (chars > 0) { sent.add(chars); spoken.add(voices); }
        assertTrue(words + " " + sent, words.size() > 1 && words.equals(sent));
        assertEquals(sent, spoken);
    }
}
