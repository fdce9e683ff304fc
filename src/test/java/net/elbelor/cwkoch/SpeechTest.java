package net.elbelor.cwkoch;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.billing.TtsEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
    /** The welcome screen's TTS check passes, then a Koch exercise with TTS speech (speech_mode 2) starts. */
    private static MasterActivity startExercise(boolean engineFails) {
        // Committed before any activity is built, so the welcome and exercise screens created
        // below read these values.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("charset", "1").putString("kochlevel", "2").putString("wpm", "20")
                .putString("start_pause", "0").putString("exercise_len_sec", "10").putString("speech_mode", "2")
                .putString("speech_wait_before", "100").putString("speech_wait_after", "100")
                .putBoolean("debug_local_info", true).putString("debug_local_host", "127.0.0.1:9").commit();
        CwApplication.recordAudio = true;
        Activity welcome = Robolectric.buildActivity(WelcomeActivty.class).setup().get();
        // The welcome screen asked for the voice-data check for a result; answering it with
        // CHECK_VOICE_DATA_PASS lets the app go on to create its TTS engine.
        Intent check = shadowOf(welcome).getNextStartedActivityForResult().intent;
        shadowOf(welcome).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        TtsEngine engine = CwApplication.ttsEngine;
        AppRunner.speechEngine(engine);
        if (engineFails) {
            // This runs after speechEngine has set SUCCESS, so it overrides that result and every
            // later synthesis to file reports ERROR. Init has already succeeded, so the engine
            // still counts as ready.
            shadowOf(engine.textToSpeech).simulateSynthesizeToFileResult(TextToSpeech.ERROR);
        }
        assertTrue(engine.ready);
        welcome.findViewById(R.id.welcome_start).performClick();
        // Robolectric only records the started intent, so the exercise screen is built from it
        // here.
        Intent started = shadowOf(welcome).getNextStartedActivity();
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class, started).setup().get();
        // not pro: speech by TTS is tried under the time limit
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return master;
    }

    private static void playToTheEnd(CwApplication app) throws InterruptedException {
        // At most 3000 rounds of 20 ms, about 60 seconds. The real sleep lets the playback threads
        // run while the looper moves on by the same time; if state never reaches 4, the assertion
        // fails.
        for (int i = 0; i < 3000 && app.state != 4; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(4, app.state);
    }

    private static short[] recordedAudio(CwApplication app) throws IOException {
        // The file holds little-endian 16-bit samples; every complete pair of bytes becomes one
        // sample.
        byte[] raw = Files.readAllBytes(new File(app.getCacheDir(), "elbelor_audio.raw").toPath());
        ShortBuffer buffer = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        short[] samples = new short[buffer.remaining()];
        buffer.get(samples);
        return samples;
    }

    @Test
    public void ttsSpeechFeedsTheEnginesSamplesBetweenTheGroups() throws Exception {
        MasterActivity master = startExercise(false);
        playToTheEnd(master.app);
        // the audio: Morse tones, and the engine's square wave (at the TTS volume) after each group
        short[] samples = recordedAudio(master.app);
        // 2000 × 0.9 = 1800, the engine's wave height after scaling.
        short speech = (short) Math.round(AppRunner.SPEECH * 0.9);
        List<Character> parts = new ArrayList<>();
        for (int i = 0; i < samples.length; i++) {
            // the square wave holds each level for 10 samples, which no tone does
            int level = 0;
            // Counts how many samples from i on have magnitude 1800. A whole square wave forms a
            // single run, because its +1800 and −1800 halves have the same magnitude.
            while (i + level < samples.length && Math.abs(samples[i + level]) == speech) {
                level++;
            }
            char part = level >= 10 ? 'S' : samples[i] != 0 ? 'M' : '\0';
            // A speech run is skipped as a whole, so its samples are not also read as Morse.
            i += level >= 10 ? level - 1 : 0;
            if (part != '\0' && (parts.isEmpty() || parts.get(parts.size() - 1) != part)) {
                parts.add(part);
            }
        }
        // List.toString gives, for example, "[M, S, M]"; stripping every other character leaves
        // "MSM".
        String order = parts.toString().replaceAll("[^MS]", "");
        // Needs at least two Morse-then-speech pairs, with an optional final Morse part.
        assertTrue(order, order.matches("(MS){2,}M?"));
    }

    @Test
    public void ttsErrorLeavesTheExerciseRunning() throws Exception {
        MasterActivity master = startExercise(true);
        playToTheEnd(master.app);
        String text = ((TextView) master.findViewById(R.id.outputTextArea)).getText().toString();
        // More than 8 characters once spaces are removed shows the exercise kept sending after
        // speech failed.
        assertTrue(text, text.replace(" ", "").length() > 8);
    }
}
