package app.pribevo;

/**
 * SampleSource that generates enveloped sinewaves realizing a sequence of code symbols, including the
 * silent gaps between the symbols.
 */

public final class EnvelopeSource implements SampleSource {
    public final ExerciseConfig config;
    /** Remaining code symbols, 2 bits per symbol, with the next symbol in the least-significant bits. */
    public int code;
    /** The length (in samples) of the tone of the symbol being processed. */
    public int sustainLength;
    /** The length (in samples) of the silent gap following the symbol being processed. */
    public int releaseLength;
    /** The number of samples since the last symbol began. */
    public int position;
    public final Oscillator dotOscillator;
    public final Oscillator dashOscillator;
    public Oscillator current;

    /**
     * @param code the character code the envelope should realize.
     * @param config the settings for speed, frequency and envelope shape.
     */
    public EnvelopeSource(int code, ExerciseConfig config){
        this.config = config;
        // Stores the encoded symbols; read() consumes them two bits at a time from the low end.
        this.code = TextGenerator.encode(code, config.mode);
        sustainLength = 0;
        releaseLength = 0;
        position = 0;
        // Dots play dotOscillator at toneFrequency * frequencyRatio; dashes play dashOscillator at
        // the plain toneFrequency.
        dotOscillator = new Oscillator(config.sampleRate, config.toneFrequency * config.frequencyRatio);
        dashOscillator = new Oscillator(config.sampleRate, config.toneFrequency);
    }

        public final int read(short[] samples, int offset, int max) {
            int added = 0;
            for (int i = offset; i < max + offset; i++) {
                // A zero sustainLength, as at the start or after a no-tone symbol, always fetches
                // the next symbol.
                if (sustainLength == 0 || position >= sustainLength + releaseLength) {
                    // Current symbol finished, get the next one.
                    if (code == 0) {
                        // No symbols left: return what was written, which may be fewer than max;
                        // this ends the source.
                        return added;
                    }
                    int nextTone = code & 3;
                    switch (nextTone) {
                        case 1:  // Dot.
                            current = dotOscillator;
                            // One dot unit is 1.2 / wpm seconds; e.g. 20 wpm at 8000 Hz gives 0.06
                            // s, which is 480 samples.
                            sustainLength = (int)(1.2 / config.wpm * config.sampleRate);
                            break;
                        case 2:  // Dash.
                            current = dashOscillator;
                            // A dash lasts dahUnits dot units.
                            sustainLength = (int)(1.2 / config.wpm * config.sampleRate * config.dahUnits);
                            break;
                        case 3:  // No tone.
                        default:
                            sustainLength = 0;
                    }
                    code = code >> 2;
                    // A one-unit gap follows every tone except the last, so the final symbol has
                    // no trailing silence.
                    releaseLength = (sustainLength > 0 && code != 0)? (int)(1.2 / config.wpm * config.sampleRate) : 0;
                    position = 0;
                    // The phase is reset so each tone starts at the first table entry. A no-tone
                    // symbol (the space, id 0) can come before any tone.
                    if (current != null) {
                        current.phase = 0;
                    }
                }
                if (position < sustainLength) {
                    // Currently attacking, sustaining, or releasing the tone.
                    double v;
                    if (position < config.attackSamples) {  // Attack.
                        // position + 1 makes the first attack sample nonzero and gives 1 at
                        // position attackSamples - 1.
                        v = (double) (position + 1) / config.attackSamples;
                    }
                    else if (position < sustainLength - config.releaseSamples) {  // Sustain.
                        v = 1;
                    }
                    else {  // Release
                        v = (double) (sustainLength - position) / config.releaseSamples;
                    }
                    // Wrap the oscillator phase into the sine table.
                    double phase;
                    int index;
                    // Loops in case the phase lies more than one full table length past the end.
                    while (true) {
                        phase = current.phase;
                        index = (int) phase;
                        if (index < Oscillator.kTableSize) {
                            break;
                        }
                        current.phase = phase - Oscillator.kTableSize;
                    }
                    double sample = Oscillator.sineTable[index] * v;
                    current.phase = phase + current.increment;
                    samples[i] = (short) sample;
                    added++;
                    position++;
                }
                else if (position < sustainLength + releaseLength) {
                    // Gap samples are written as zeros and counted, unlike the end of the code,
                    // which returns early.
                    samples[i] = 0;
                    added ++;
                    position++;
                }
            }
            return added;
        }

    }
