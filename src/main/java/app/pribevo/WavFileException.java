package app.pribevo;

/**
 * Thrown by WavFile when a file is not a WAV file it can read.
 */
public class WavFileException extends Exception {
    public WavFileException(String message) {
        super(message);
    }
}
