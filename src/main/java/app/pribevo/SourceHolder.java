package app.pribevo;

/**
 * A class that wraps a single SampleSource object.
 */

public final class SourceHolder {
    /**
     * Mutable reference so the held source can be swapped in place.
     */
    public SampleSource source;
}
