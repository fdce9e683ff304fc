/*
 * Handles text-to-speech utterances that were written to per-id wave files and turns each finished
 * one into 22050 Hz samples for the engine's feeder. The utterance id is parsed as the sample id,
 * which names both the file and the samples passed to receiveSamples. A finished file is read,
 * checked for mono 16-bit, resampled when needed and then deleted. Read failures are routed
 * through onError, so the feeder still hears back for that id and the file is still removed.
 */
package app.billing;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import app.pribevo.WavFile;
import app.pribevo.WavFileException;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.R;

import soundLib.Resample;

public final class TtsProgressListener extends UtteranceProgressListener {
    /**
     * Supplies the feeder that receives samples and the errorShown flag that limits the format
     * warning to one per engine.
     */
    public final TtsEngine owner;

    public TtsProgressListener(TtsEngine ttsEngine) {
        this.owner = ttsEngine;
    }

    /**
     * A failed deletion is only logged, never raised.
     */
    public static void deleteSampleFile(int sampleID) {
        File voiceFile = new File(TtsEngine.voiceFile(sampleID));
        boolean deleted = voiceFile.delete();
        Log.d("CW_TRAINER", "TTS_DEBUG - Delete1 file '" + voiceFile.toString() + "' result=" + deleted);
    }

    /**
     * For example, "12" gives 12, while "abc" is logged and gives 0, so that utterance is then
     * handled as sample 0.
     */
    public static int parseSampleId(String utteranceId) {
        try {
            return Integer.parseInt(utteranceId);
        } catch (NumberFormatException ex) {
            Log.e("CW_TRAINER", "Error converting utteranceId '" + utteranceId + "' to ttsSampleId: " + ex.toString());
            return 0;
        }
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onDone(String utteranceId) {

        StringBuilder message = new StringBuilder("TTS_DEBUG - utterance onDone ").append(utteranceId).append(" ttsCallback=");
        TtsSampleFeeder ttsSampleFeeder = this.owner.feeder;
        Log.d("CW_TRAINER", message.append(ttsSampleFeeder == null ? "null" : ttsSampleFeeder.toString()).toString());
        int ttsSampleId = parseSampleId(utteranceId);
        // With no feeder the file is not read at all; it is only deleted below.
        if (this.owner.feeder != null) {
            Log.d("CW_TRAINER", "TTS_DEBUG - Valid callback " + this.owner.feeder.toString());
            File waveFile = new File(TtsEngine.voiceFile(ttsSampleId));
            WavFile wavFile = null;
            try {
                wavFile = WavFile.open(waveFile);
                Log.d("CW_TRAINER", "TTS_DEBUG - Opened file " + waveFile.toString() + " ttsSampleId=" + ttsSampleId + " frames=" + wavFile.frameCount);
                // Only mono 16-bit files count as matching. On a mismatch the error is reported once
                // per session, but reading still goes on with the same file.
                if (wavFile.channelCount != 1 || wavFile.bitsPerSample != 16) {
                    Log.e("CW_TRAINER", "TTS_DEBUG Error: TTS sample rate " + wavFile.sampleRate + ", " + wavFile.bitsPerSample + " bits, " + wavFile.channelCount + " channels doesn't match application 22050");
                    // The user-facing message is posted only while currentActivity is set.
                    if (CwApplication.currentActivity != null && !this.owner.errorShown) {
                        this.owner.errorShown = true;
                        String title = CwApplication.instance.getApplicationContext().getResources().getString(R.string.tts_error_lang_title);
                        String detail = CwApplication.instance.getResources().getString(R.string.tts_error_sample_rate, wavFile.sampleRate, wavFile.bitsPerSample, wavFile.channelCount);
                        CwBaseActivity.postMessage(title, detail);
                    }
                }
                // frameCount is narrowed to int; for the mono files expected, one frame holds one
                // sample, so the array matches the file.
                short[] sampleData = new short[(int) wavFile.frameCount];
                wavFile.readFrames(sampleData, sampleData.length);

                // Get rid of FileInputStream data structure
                if (wavFile.inputStream != null) {
                    // Closing here and nulling the stream lets the finally block skip a second
                    // close on the normal path.
                    wavFile.inputStream.close();
                    wavFile.inputStream = null;
                }
                wavFile.ioState = 3;

                // Resample to 22050 Hz when the file uses another rate
                if (wavFile.sampleRate != 22050) {
                    // Resampling works only on the in-memory samples after the stream is closed,
                    // and files already at 22050 Hz are passed on unchanged.
                    short[] resampledData = Resample.resampleAudio(sampleData, (int) wavFile.sampleRate, 22050);
                    Log.d("CW_TRAINER", "TTS_DEBUG - Resampled raw data from " + wavFile.sampleRate + " Hz producing " + resampledData.length + " samples");
                    this.owner.feeder.receiveSamples(resampledData, ttsSampleId);
                } else {
                    Log.d("CW_TRAINER", "TTS_DEBUG - Created raw data " + sampleData.length + " samples");
                    this.owner.feeder.receiveSamples(sampleData, ttsSampleId);
                }
            } catch (IOException ex) {
                Log.e("CW_TRAINER", "TTS_DEBUG IOException opening wav file '" + waveFile.toString() + "': " + ex.toString());
                // As a failed utterance: the feeder hears back and the file is deleted.
                onError(utteranceId);
                // The return skips the delete at the end, because onError already deletes the
                // file.
                return;
            } catch (WavFileException ex) {
                Log.e("CW_TRAINER", "TTS_DEBUG WavFileException opening wav file '" + waveFile.toString() + "': " + ex.toString());
                onError(utteranceId);
                return;
            } finally {
                // The stream is still open here only when an exception came before the normal
                // close, and a failure of this close is ignored.
                if (wavFile != null && wavFile.inputStream != null) {
                    try {
                        wavFile.inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        // Reached after a successful read or when no feeder was set.
        deleteSampleFile(ttsSampleId);
    }

    /* Check for TTS failure */
    @Override // android.speech.tts.UtteranceProgressListener
    public final void onError(String utteranceId) {
        Log.d("CW_TRAINER", "TTS_DEBUG - utterance onError " + utteranceId);
        int ttsSampleId = parseSampleId(utteranceId);
        // Read once into a local so that the null check and the call see the same feeder.
        TtsSampleFeeder feeder = this.owner.feeder;
        if (feeder != null) {
            // An empty array is sent in place of samples, so the feeder still hears back about the
            // failed id and goes on with the next sentence.
            feeder.receiveSamples(new short[0], ttsSampleId);
        }
        deleteSampleFile(ttsSampleId);
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onStart(String utteranceId) {
        // A start is only logged; the work happens in onDone or onError.
        Log.d("CW_TRAINER", "TTS_DEBUG - utterance onStart " + utteranceId);
    }
}
