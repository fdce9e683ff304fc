package app.pribevo;

/**
 * Settings of an exercise's sound: sample rate, speed and spacing (in dot units), tone and
 * envelope, gains, and where the text display block (charGroup) and the speech block
 * (wordGroup) go.
 */
public final class ExerciseConfig {
    public int sampleRate = 22050;
    public double toneFrequency = 700;
    /** Dots sound at toneFrequency * frequencyRatio. */
    public double frequencyRatio = 1.0;
    public double riseTime;
    public int attackSamples;
    public int releaseSamples;
    public double wpm = 20;
    public double dahUnits = 3;
    /** Gap between characters and between words, in dot units. */
    public double pauseUnits = 3;
    public double spaceUnits = 7;
    public double gain = 1;
    /** Gain of the recorded voices and of text-to-speech. */
    public double gainLow = 1;
    public double gainHigh = 1;
    public double voiceRate = 1;
    public double voicePitch = 1;
    public int mode;
    public int groupSize;
    public int groupCount;
    public boolean uppercaseVoices;
    public boolean withMarkers;
    public boolean textOnly;
    public boolean newlineBetween;
    public int textRepeats = 1;
    /** Length of the exercise; 0 for no limit. */
    public double leadSeconds;
    public final SoundGroup charGroup = new SoundGroup(1);
    public final SoundGroup wordGroup = new SoundGroup(2);

    public ExerciseConfig() {
    }

    public ExerciseConfig(ExerciseConfig config) {
        copyFrom(config);
    }

    public final void copyFrom(ExerciseConfig c) {
        sampleRate = c.sampleRate;
        toneFrequency = c.toneFrequency;
        frequencyRatio = c.frequencyRatio;
        riseTime = c.riseTime;
        attackSamples = c.attackSamples;
        releaseSamples = c.releaseSamples;
        wpm = c.wpm;
        dahUnits = c.dahUnits;
        pauseUnits = c.pauseUnits;
        spaceUnits = c.spaceUnits;
        gain = c.gain;
        gainLow = c.gainLow;
        gainHigh = c.gainHigh;
        voiceRate = c.voiceRate;
        voicePitch = c.voicePitch;
        mode = c.mode;
        groupSize = c.groupSize;
        groupCount = c.groupCount;
        uppercaseVoices = c.uppercaseVoices;
        withMarkers = c.withMarkers;
        textOnly = c.textOnly;
        newlineBetween = c.newlineBetween;
        textRepeats = c.textRepeats;
        leadSeconds = c.leadSeconds;
        charGroup.copyFrom(c.charGroup);
        wordGroup.copyFrom(c.wordGroup);
    }

    /** The number of samples in ms milliseconds. */
    public final int toSamples(double ms) {
        return (int) (ms * sampleRate / 1000.0 + 0.5);
    }
}
