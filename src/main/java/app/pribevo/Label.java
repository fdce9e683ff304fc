/*
 * Records where a piece of text falls in the sample stream: the text or character span, the sample
 * position it was queued at, a delay and whether it was muted.
 */
package app.pribevo;

public final class Label {
    public final int textStart;
    public final String text;
    public final int textLength;
    public final boolean muted;
    public final int delayMs;
    public long timestamp;
    public final int samplePosition;

    public Label(String text, int timestamp, int samplePosition, int delayMs, int textStart, int textLength, boolean muted) {
        this.timestamp = 0;
        this.text = text;
        this.samplePosition = samplePosition;
        this.delayMs = delayMs;
        this.textStart = textStart;
        this.textLength = textLength;
        this.muted = muted;
    }
}
