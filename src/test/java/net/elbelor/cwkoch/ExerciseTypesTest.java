/*
 * Starts MasterActivity from the welcome screen's start button, with a charset, a fixed custom
 * text and a repeat count in preferences, then checks what the output area shows. Playback is fast
 * and has no pauses, and the display is polled while the main looper is idled until enough pieces
 * appear or the state reaches 4. Exercises whose first dialog must be accepted are answered with
 * its positive button first. Each test checks the shape of what is shown: the whole text, single
 * words, repeated lines, callsigns matching the country patterns, a QSO template, or the no-string
 * message.
 */
package net.elbelor.cwkoch;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.pribevo.RandomCallsignExercise;
import runtime.RequestFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The text, word, line, callsign and QSO exercises, each played from the practice screen. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseTypesTest {
    private static final String TEXT = "CQ CQ DE DL1ABC\nQRL PSE\nTNX FER CALL 73\n";
    /**
     * split drops the trailing empty string, so LINES holds three lines and WORDS ten words.
     */
    private static final List<String> LINES = Arrays.asList(TEXT.split("\n"));
    private static final List<String> WORDS = Arrays.asList(TEXT.split("\\s+"));
    /**
     * Suffixes tell "CALL/P" apart from a prefixed "F8/CALL" when a callsign has two parts.
     */
    private static final List<String> SUFFIXES = Arrays.asList("P", "M", "MM", "QRP");

    private MasterActivity master;

    /**
     * Starts the practice screen from the welcome screen's start button, with charset and the custom text,
     * for at most a minute of audio (the test leaves it playing).
     */
    private void start(String charset, String repeatWords) {
        // Forty wpm, zero start pause and zero print delay keep playback short; exercise_len_sec
        // caps it at 60 s.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("charset", charset).putString("customset_text", TEXT).putString("repeat_words", repeatWords)
                .putString("wpm", "40").putString("start_pause", "0").putString("print_delay", "0").putString("exercise_len_sec", "60")
                .putBoolean("debug_local_info", true).putString("debug_local_host", "127.0.0.1:9").commit();
        WelcomeActivty welcome = Robolectric.buildActivity(WelcomeActivty.class).setup().get();
        welcome.findViewById(R.id.welcome_start).performClick();
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        // The practice screen is built from the intent the start button produced.
        master = Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
    }

    /** Answers the warnings of a pro-only exercise with "try it". */
    private static void tryProFeature() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Plays until the text shown holds count complete pieces between separators (or the exercise
     * ends), and returns them; the display writes a slashed zero.
     */
    private String[] shown(int count, String separator) throws InterruptedException {
        TextView output = master.findViewById(R.id.outputTextArea);
        // Polls up to 3000 times every 20 ms, about 60 s. It stops at state 4, or once more than
        // count pieces show: with count 5 it waits for six, so the fifth is known to be complete.
        for (int i = 0; i < 3000 && master.app.state != 4 && output.getText().toString().trim().split(separator).length <= count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // copyOf trims to count and pads with nulls if the exercise ended with fewer pieces; Ø is
        // read back as 0.
        return Arrays.copyOf(output.getText().toString().replace('\u00d8', '0').trim().split(separator), count);
    }

    @Test
    public void customTextIsReadOnce() throws Exception {
        start("3", "1");
        // the text is sent once, then the exercise ends
        shown(WORDS.size(), "\\s+");
        // Once all ten words have been sent the state is 4.
        assertEquals(4, master.app.state);
        TextView output = master.findViewById(R.id.outputTextArea);
        // Whitespace is removed on both sides, so only the characters and their order are
        // compared.
        assertEquals(TEXT.replaceAll("\\s", ""), output.getText().toString().replaceAll("\\s", ""));
    }

    @Test
    public void customWordsAreSentOneByOne() throws Exception {
        start("5", "1");
        for (String word : shown(5, "\\s+")) {
            assertTrue(word, WORDS.contains(word));
        }
    }

    @Test
    public void customLinesAreSentWholeAndRepeated() throws Exception {
        start("11", "2");
        tryProFeature();
        // With repeat_words 2, pieces 0 and 1, and then 2 and 3, must be the same line.
        String[] lines = shown(4, "\\n");
        for (int i = 0; i < lines.length; i += 2) {
            // Only the first of each pair is trimmed before the lookup; the pair itself is
            // compared untrimmed.
            assertTrue(lines[i], LINES.contains(lines[i].trim()));
            assertEquals(lines[i], lines[i + 1]);
        }
    }

    @Test
    public void callsignsHaveACountrysForm() throws Exception {
        start("9", "1");
        tryProFeature();
        for (String callsign : shown(4, "\\s+")) {
            // a foreign prefix ("F8/") before it, a suffix ("/P") after it
            String[] parts = callsign.split("/");
            // Three parts take the middle one; two parts ending in a known suffix take the first;
            // otherwise the last is used. So F8/DL1ABC/P, DL1ABC/MM and F8/DL1ABC each yield
            // DL1ABC.
            String call = parts.length == 3 || parts.length == 2 && SUFFIXES.contains(parts[1]) ? parts[parts.length - 2] : parts[parts.length - 1];
            boolean fits = false;
            for (RequestFactory country : (RequestFactory[]) RandomCallsignExercise.callsignData) {
                for (String pattern : (String[]) country.query) {
                    // Each "." in a pattern becomes [A-Z], and the call must match the whole
                    // pattern; one matching pattern in any country is enough.
                    fits |= call.matches(pattern.replace(".", "[A-Z]"));
                }
            }
            assertTrue(callsign, fits);
        }
    }

    @Test
    public void qsoHoldsTemplateWords() throws Exception {
        start("10", "1");
        tryProFeature();
        String qso = String.join(" ", shown(10, "\\s+"));
        // Up to three leading "R ", a word, DE, a word, then GA, GE or GM followed by DR OM.
        assertTrue(qso, qso.matches("(R ){0,3}\\S+ DE \\S+ G[AEM] DR OM.*"));
    }

    @Test
    public void otherCharsetShowsNoString() {
        start("12", "1");
        TextView output = master.findViewById(R.id.outputTextArea);
        // Charset 12 shows the k_noString text instead of an exercise.
        assertEquals(master.getString(R.string.k_noString), output.getText().toString());
    }
}
