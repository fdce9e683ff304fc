/*
 * Plays silence like its superclass and, on its first read, adds one Label with its text span,
 * sample position and mute flag to the sink's entries.
 */
package app.pribevo;

import data.DataHolder;
import java.util.ArrayList;

/**
 * SilenceSource that adds a Label to a sink on its first read.
 */

public final class MarkedSilenceSource extends SilenceSource {
    public boolean reported;
    public int textStart;
    public int textLength;
    public int samplePosition;
    public boolean muted;
    public DataHolder sink;

    public final int read(short[] samples, int offset, int max) {
        int added = super.read(samples, offset, max);
        // The label is added once even if that read returned no samples; a null sink means no
        // label.
        if (sink != null && !reported) {
            ((ArrayList)sink.entries).add(new Label(null, 0, samplePosition, 0, textStart, textLength, muted));
            reported = true;
        }
        return added;
    }
}
