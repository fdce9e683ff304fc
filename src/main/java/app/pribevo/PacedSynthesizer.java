package app.pribevo;

/**
 * Synthesizer that first emits a number of pause chunks and then delegates to an inner TextSynthesizer,
 * optionally limiting the number of chunks taken from it.
 */

public final class PacedSynthesizer implements Synthesizer {
    private static final int DELAYING = 1;
    private static final int INTERIOR = 2;
    private static final int RESUMING = 3;

    public ExerciseConfig savedState;
    public int phase;
    public int delayCount;
    public int repeatCount;
    public TextSynthesizer inner;

    public final int getLatency() {
        return inner.getLatency();
    }

    public final void reset() {
        repeatCount = 0;
        inner.reset();
    }

    public final void setWpm(final ExerciseConfig config, double wpm) {
        inner.setWpm(config, wpm);
    }

    public final SpeechChunk nextChunk(ExerciseConfig config, SilenceSource silence) {
        TextSynthesizer inner = this.inner;
        // While repeatCount is positive, pause chunks with charId 0x2000, the U+2000 marker, are
        // returned instead of text.
        if (repeatCount > 0) {
            // Emit a pause chunk, saving the config before the first one is changed.
            SpeechChunk chunk = new SpeechChunk();
            if (phase == DELAYING) {
                // The snapshot is taken only on the first pause, so the grouping overrides below
                // can be undone later.
                savedState = new ExerciseConfig(config);
            }
            if (phase == DELAYING || phase == INTERIOR) {
                phase = INTERIOR;
                config.charGroup.group = 1;
                config.charGroup.position = 2;
                config.charGroup.delayAfterMs = 0;
                config.charGroup.delayBeforeMs = 0;
                chunk.firstOfGroup = 4;
            }
            repeatCount--;
            chunk.charId = 0x2000;
            if (repeatCount == 0) {
                // The final pause chunk is marked as closing its group.
                chunk.lastOfGroup = 2;
            }
            return chunk;
        }
        if (phase == INTERIOR) {
            phase = RESUMING;
            // The saved config is restored once, after the pauses end and before text resumes.
            config.copyFrom(savedState);
        }
        SpeechChunk chunk;
        // delayCount caps how many inner chunks are taken; Integer.MAX_VALUE means no cap.
        if (delayCount == Integer.MAX_VALUE) {  // No limit on the number of chunks.
            chunk = inner.nextChunk(config, silence);
        }
        else if (delayCount > 1) {
            delayCount--;
            chunk = inner.nextChunk(config, silence);
        }
        else if (delayCount <= 0) {
            // The chunk limit has been reached.
            chunk = null;
        }
        else {
            // Last chunk allowed; mark it as the end.
            chunk = inner.nextChunk(config, silence);
            // Decremented even when inner returns null, so the cap is reached and later calls
            // return null.
            delayCount--;
            if (chunk != null)
                chunk.lastOfGroup = 4;
        }

        if (phase == INTERIOR && chunk != null && chunk.firstOfGroup == 4)
            chunk.firstOfGroup = 2;
        return chunk;
    }


}
