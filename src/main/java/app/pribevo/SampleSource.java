package app.pribevo;

/**
 * Interface implemented by objects that can produce a specified quantity of samples at a time.
 */

public interface SampleSource {
    /**
     * Writes at most max samples starting at buffer[offset] and returns how many were written.
     */
    public int read(short[] buffer, int offset, int max);
}
