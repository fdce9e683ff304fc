/*
 * Holds audio output state: the track, the sample buffers, and the current sample source with its
 * sample count and read index.
 */
package app.billing;

import android.media.AudioTrack;

import java.io.FileOutputStream;

import app.pribevo.SampleSource;
import app.pribevo.SoundGenerator;
import net.elbelor.cwkoch.CwApplication;

/**
 * Holds the audio output state and the sample source feeding it
 */
public final class AudioPlayer {
    public AudioTrack audioTrack;
    public short[] samples;
    public SampleSource source;
    public int sampleCount, sampleIndex;
    public boolean running;
    public byte[] buffer;
    public FileOutputStream outputStream;
    public CwApplication app;

    /**
     * Zeroing the count and index in the same locked call as the swap means no old read position
     * carries over to the new source.
     */
    public synchronized void setSource(SoundGenerator source) {
        this.source = source;
        sampleCount = 0;
        sampleIndex = 0;
    }
}
