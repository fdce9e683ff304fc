package app.pribevo;

public final class Oscillator {
    public final double increment;
    public double phase;

    /**
     * Creates a new running sinewave oscillator generating the specified frequency.
     * @param samplesPerSecond the audio output sample rate, in samples per second.
     * @param freq the desired oscillator frequency, in Hz.
     */
    public Oscillator(int samplesPerSecond, double freq) {
        // Built by the first constructor and shared by all instances; samples span plus and minus
        // Short.MAX_VALUE.
        if (sineTable == null) {
            sineTable = new double[kTableSize];
            for (int i = 0; i < kTableSize; i++) {
                sineTable[i] = kSin1 * Math.sin(0.0015339807878856412d * i);
            }
        }
        phase = 0;
        // Table entries advanced per sample; e.g. 4096 / 8000 * 600 Hz gives 307.2.
        increment = (double)kTableSize / samplesPerSecond * freq;
    }

    // Sine values for one full period, shared by all oscillators.
    public static double[] sineTable;
    public static final int kTableSize = 4096;
    public static final double kSin1 = Short.MAX_VALUE;
}
