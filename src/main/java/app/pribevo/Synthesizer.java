package app.pribevo;

/**
 * The interface implemented by the text synthesizers. nextChunk() returns the next SpeechChunk, or null
 * if none is available.
 */

public interface Synthesizer {
    void reset();
    void setWpm(ExerciseConfig config, double wpm);
    /**
     * silence lets an implementation hold back output while enough queued silence remains.
     */
    SpeechChunk nextChunk(ExerciseConfig config, SilenceSource silence);

    int getLatency();
}
