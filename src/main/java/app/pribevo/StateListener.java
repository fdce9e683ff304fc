package app.pribevo;

/**
 * Marks a listener of the sound generator's playback state.
 */
public interface StateListener {
}
