package app.pribevo;

/**
 * Wrapper class that multiplies the source's output by gain.
 */

public final class GainSource implements SampleSource {
    public double gain;
    public EnvelopeSource source;

    public final int read(short[] samples, int offset, int max) {
        int added = source.read(samples, offset, max);
        // A gain of exactly 1 skips the loop; only the samples the source actually added are
        // scaled.
        if (gain != 1) {
            for (int i = 0; i < added; i++) {
                samples[offset + i] *= gain;
            }
        }
        return added;
    }
}
