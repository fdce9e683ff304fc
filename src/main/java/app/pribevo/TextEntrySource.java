package app.pribevo;

import data.DataHolder;
import java.util.ArrayList;

/**
 * SampleSource that produces no samples and adds a Label with its text to the sink when read.
 */


public final class TextEntrySource implements SampleSource {
    public int samplePosition;
    public DataHolder sink;
    public boolean muted;
    public String text;
    public int charCount;
    public int delayMs;

    public final int read(short[] samples, int offset, int max) {
        // Appends under the sink's lock. No audio is produced, so every read returns 0 and adds
        // another label.
        synchronized (sink) {
            ((ArrayList)sink.entries).add(new Label(text, charCount, samplePosition, delayMs, 0, 0, muted));
        }
        return 0;
    }


}
