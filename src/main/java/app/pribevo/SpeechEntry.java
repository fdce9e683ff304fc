package app.pribevo;

/**
 * A chunk of the current group, with the configuration it brings when that differs from the
 * previous chunk's (else null).
 */
public final class SpeechEntry {
    public final SpeechChunk chunk;
    public final ExerciseConfig config;

    public SpeechEntry(SpeechChunk chunk, ExerciseConfig config) {
        this.chunk = chunk;
        this.config = config;
    }
}
