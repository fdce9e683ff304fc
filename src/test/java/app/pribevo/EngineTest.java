package app.pribevo;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import actions.ActionCallback;
import net.elbelor.cwkoch.CwApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the Koch exercise rests on: its character pool and the Morse timing (MasterTest checks the character cap). */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    static final String KOCH = "KMRSUAPTLOWI.NJEF0YV,G5/Q9ZH38B?427C1D6X<BT><SK><KN><AS><AR><BK><CT><SN><CL>";

    private static SharedPreferences prefs() {
        return (SharedPreferences) CwApplication.prefStore.target;
    }

    private static int length(int charId, ExerciseConfig config) {
        EnvelopeSource source = new EnvelopeSource(charId, config);
        short[] buffer = new short[100000];
        return source.read(buffer, 0, buffer.length);
    }

    @Test
    public void kochLevelPoolHoldsTheLessonCharacters() {
        prefs().edit().putString("charset", "1").putString("kochlevel", "1").commit();
        String pool = CwApplication.buildLessonChars(1, TextGenerator.convertText(KOCH, false, false, true));
        // K and M, both counted as the latest (hard) characters: 1 + 3 copies each
        assertEquals("KKKKMMMM", pool.chars().sorted().collect(StringBuilder::new,
                StringBuilder::appendCodePoint, StringBuilder::append).toString());
        // the prosign names become one character each
        assertEquals(49, TextGenerator.convertText(KOCH, false, false, true).length());
    }

    @Test
    public void ditAndDahLengthsFollowTheSpeed() {
        prefs().edit().putString("wpm", "20").commit();
        ExerciseConfig config = new ExerciseConfig();
        ActionCallback.applyExerciseSettings(config);
        // one unit is 1.2 / 20 s, 1323 samples at 22050 Hz; a dah is three units
        assertEquals(1323, length(TextGenerator.charToCode('E'), config));
        assertEquals(3969, length(TextGenerator.charToCode('T'), config));
        // A: dit, one unit of silence, dah
        assertEquals(1323 + 1323 + 3969, length(TextGenerator.charToCode('A'), config));
    }

    @Test
    public void releaseRampFollowsTheReleaseTime() {
        prefs().edit().putString("wpm", "20").putString("note_attack", "1").putString("note_release", "10").commit();
        ExerciseConfig config = new ExerciseConfig();
        ActionCallback.applyExerciseSettings(config);
        short[] tone = new short[100000];
        int end = new EnvelopeSource(TextGenerator.charToCode('E'), config).read(tone, 0, tone.length);
        // over the release the level falls from full to zero
        for (int i = end - config.releaseSamples; i < end; i++) {
            assertTrue(i + ": " + tone[i], Math.abs(tone[i]) <= Short.MAX_VALUE * (end - i) / config.releaseSamples + 1);
        }
    }

    @Test
    public void spokenBlockLengthHoldsItsMarkedPause() {
        // a readback's word space: no voice for it, 900 ms of silence with its marker
        ExerciseConfig config = new ExerciseConfig();
        ActionCallback.applyExerciseSettings(config);
        config.withMarkers = true;
        config.wordGroup.group = 1;
        SpeechChunk space = new SpeechChunk();
        space.charId = 0;
        SoundGenerator keyer = CwApplication.instance.keyer;
        keyer.settings = config;
        keyer.sampleBank = CwApplication.instance.voiceSamples;
        keyer.segments.add(new SpeechEntry(space, null));
        keyer.speechBlockIndex = 0;
        audio.SoundBlock block = keyer.buildSpeechBlock(0, config);
        assertEquals(((SampleSource) block.blocks).read(new short[100000], 0, 100000), block.length);
    }
}
