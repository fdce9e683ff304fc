package app.pribevo;

/**
 * Record added to a sink when a source is read; every field except timestamp is fixed at
 * construction.
 */
public final class Label {
    public final int endOffset;
    public final String text;
    public final int group;
    public final boolean lastOfGroup;
    public final int startOffset;
    public long timestamp;
    public final int sampleId;

    public Label(String text, int timestamp, int sampleId, int startOffset, int endOffset, int group, boolean lastOfGroup) {
        this.timestamp = 0;
        this.text = text;
        this.sampleId = sampleId;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.group = group;
        this.lastOfGroup = lastOfGroup;
    }
}
