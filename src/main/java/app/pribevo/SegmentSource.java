package app.pribevo;

/**
 * SampleSource that plays a sequence of sample segments. The top-level source holds an array of
 * SegmentSource pieces, each of which holds its own samples and a start and end offset into them.
 */

public final class SegmentSource implements SampleSource {
    /** For the top-level source, a SegmentSource[]; for a piece, its short[] samples. */
    public Object segments;
    /** For the top-level source, the index of the current piece; for a piece, its start offset. */
    public int segmentIndex;
    /** For the top-level source, the read position in the current piece; for a piece, its end offset. */
    public int segmentOffset;

    public int read(short[] samples, int offset, int max) {
        SegmentSource[] model = (SegmentSource[])segments;
        // A segmentIndex of -1 means playback has not started; it moves to piece 0 at that piece's
        // start offset.
        if (segmentIndex < 0) {
            // Move to the first piece.
            int next = segmentIndex + 1;
            if (next >= model.length) {
                // An empty piece array produces nothing.
                return 0;
            }
            segmentIndex = next;
            segmentOffset = model[segmentIndex].segmentIndex;
        }
        int copied = 0;
        while (max > 0) {
            int n = model[segmentIndex].segmentOffset - segmentOffset;
            // Pieces whose start equals their end are skipped by this branch.
            if (n == 0) {
                // Current piece exhausted, move to the next one.
                int next = segmentIndex + 1;
                if (next >= model.length) {
                    // Last piece exhausted: the partial count is returned, and later calls return
                    // 0.
                    break;
                }
                segmentIndex = next;
                segmentOffset = model[segmentIndex].segmentIndex;
                continue;
            }
            // Never copies more than the space left in the caller's buffer.
            if (n >= max) {n = max;}
            short[] segments = (short[])model[segmentIndex].segments;
            for (int i = 0; i < n; i++) {
                samples[offset + i] = segments[segmentOffset + i];
            }
            segmentOffset += n;
            offset += n;
            max -= n;
            copied += n;
        }
        return copied;
    }

}
