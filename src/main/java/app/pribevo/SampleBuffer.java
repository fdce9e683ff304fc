package app.pribevo;

/** Wrapper for a short[] sample buffer, used by ArraySource. The samples member is nonfinal so that a
 * new buffer can be assigned. */

public final class SampleBuffer {
    /** The signed sample data. Values range from -32768..32767. */
    public short[] samples;
}
