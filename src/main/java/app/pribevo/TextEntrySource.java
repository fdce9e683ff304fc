package app.pribevo;

import data.DataHolder;
import java.util.ArrayList;

/**
 * SampleSource that produces no samples and adds a Label with its text to the sink when read.
 */


public final class TextEntrySource implements SampleSource {
    public int startOffset;
    public DataHolder sink;
    public boolean lastOfGroup;
    public String text;
    public int id;
    public int endOffset;

    public final int read(short[] samples, int offset, int max) {
        DataHolder centrifyingSink = sink;
        // Appends under the sink's lock. No audio is produced, so every read returns 0 and adds
        // another label.
        synchronized (centrifyingSink) {
            ((ArrayList)centrifyingSink.entries).add(new Label(text, id, startOffset, endOffset, 0, 0, lastOfGroup));
        }
        return 0;
    }


}
