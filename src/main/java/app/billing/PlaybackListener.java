package app.billing;

/**
 * Callback from playback for a changed state with its follow-up, output text with a replace flag,
 * or a range to highlight.
 */
public interface PlaybackListener {
    void onStateChanged(int state, int followUp);

    void onTextOutput(String text, boolean replace);

    void onHighlightRange(int start, int length);
}
