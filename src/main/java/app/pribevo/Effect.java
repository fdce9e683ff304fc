package app.pribevo;

/**
 * A pair of a SampleSource and a gain.
 */

public final class Effect {
    /**
     * Immutable pairing; this class only stores the gain and never applies it.
     */
    public final double gain;
    public final SampleSource source;

    public Effect(SampleSource source, double gain) {
        this.source = source;
        this.gain = gain;
    }
}
