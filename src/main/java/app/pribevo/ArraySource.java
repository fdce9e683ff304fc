package app.pribevo;

import data.DataHolder;
import java.util.ArrayList;

/**
 * SampleSource implementation that presents a SampleBuffer to its client. This may be too
 * large to fit in the caller's buffer, in which case some samples will be left for later calls.
 */

public final class ArraySource implements SampleSource {
    public final SampleBuffer samples;
    /** The index at which the next sample will be read, or samples.length if they have all been read. */
    public int offset;
    /** If nonnull, it receives a Label on the first read. */
    public final DataHolder sink;
    public final int textStart;
    public final int textLength;
    public final int samplePosition;
    public final boolean muted;
    public boolean reported;

    public ArraySource(SampleBuffer samples, DataHolder sink, int textStart, int textLength, int samplePosition,
            boolean muted) {
        offset = 0;
        this.samples = samples;
        this.sink = sink;
        this.textStart = textStart;
        this.textLength = textLength;
        this.samplePosition = samplePosition;
        this.muted = muted;
        reported = false;
    }

    public final int read(short[] samples, int offset, int max) {
        // Copies the smaller of the unread remainder and max; e.g. with 1000 left and max 256, 256
        // are copied.
        int n = (this.samples.samples.length - this.offset < max)?
                this.samples.samples.length - this.offset :
                max;
        System.arraycopy(this.samples.samples, this.offset, samples, offset, n);
        this.offset += n;
        // reported guards only the label. It is set on the first read, even one that copies
        // nothing.
        if (sink != null && !reported) {
            ((ArrayList)sink.entries).add(new Label(null, 0, samplePosition, 0, textStart, textLength, muted));
            reported = true;
        }
        // Returns 0 once every sample has been read.
        return n;
    }
}
