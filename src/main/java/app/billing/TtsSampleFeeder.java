package app.billing;

import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.pribevo.SegmentSource;
import app.pribevo.SoundGenerator;
import app.prefs.PrefsHandler;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.R;

/**
 * Feeder of text-to-speech samples in sequence:
 * each sentence is synthesized in turn and the
 * received samples are stored in the sample sets.
 */
public final class TtsSampleFeeder
{
    /** Holds the sample sets to fill with speech */
    public SegmentSource frameSrc;

    public SoundGenerator sampleSink;

    /**
     * List of sentences to text-to-speech
     */
    public ArrayList<String> sentences;

    /**
     * Index of the sample set currently being synthesized.
     */
    public int nextExpectedSample;

    /**
     * Sequential ID of the last requested sample,
     * to make sure the sample sets arrive in order.
     */
    public int nextSampleId;

    /**
     * Instance of TTS engine used to synthesize the sentences.
     */
    public TtsEngine engine;

    /**
     * Requests to read out phrase (sentence) for which speech is intended.
     */
    public void speakNext()
    {
        // Slot nextExpectedSample + 1 is the one spoken, so starting from -1 makes the first call
        // speak slot 0. sentences needs at least as many entries as there are sample sets.
        if (this.nextExpectedSample + 1 < ((SegmentSource[]) this.frameSrc.segments).length)
        {
            // Both counters advance before any request is made, even when synthesis is then
            // refused. receiveSamples accepts only the ID issued here.
            this.nextExpectedSample += 1;
            this.nextSampleId += 1;
            TtsEngine engine = this.engine;
            String sentence = this.sentences.get(this.nextExpectedSample);

            PrefsHandler prefs = CwApplication.prefStore;
            // Used when the preference can't be read.
            String lang = "en";
            try
            {
                lang = ((SharedPreferences) prefs.target).getString("tts_lang", "en");
            }
            catch (RuntimeException e)
            {
                // keep the default language
            }
            // Only a language code is used, so any country variant is left to the engine.
            Locale locale = new Locale(lang);
            // The file name and the utterance ID share this value, so the completion can be
            // matched to its request.
            int requestSampleId = this.nextSampleId;

            Log.d("CW_TRAINER",
                    "TTS_DEBUG - SPEAK [" + locale.getLanguage() + "] '" + sentence + "'");

            if (engine.ready)
            {
                // The language is set again for every sentence, so a changed preference applies to
                // the next one.
                int setLanguage = engine.textToSpeech.setLanguage(locale);
                if ((setLanguage == TextToSpeech.LANG_AVAILABLE)
                        || (setLanguage == TextToSpeech.LANG_COUNTRY_AVAILABLE)
                        || (setLanguage == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE))
                {
                    String fileName = TtsEngine.voiceFile(requestSampleId);
                    Log.d("CW_TRAINER", "TTS_DEBUG - Synthesizing to '" + fileName + "'");
                    HashMap<String, String> params = new HashMap<>();
                    // The engine reports this ID back when the utterance finishes.
                    params.put("utteranceId", Integer.toString(requestSampleId));
                    int result = engine.textToSpeech.synthesizeToFile(sentence, params, fileName);
                    // Every outcome only logs. Nothing here triggers the next sentence, so the
                    // chain continues only when receiveSamples is called.
                    if (result != TextToSpeech.ERROR)
                    {
                        if (result != TextToSpeech.SUCCESS)
                        {
                            Log.d("CW_TRAINER",
                                    "TTS_DEBUG - Synthesizing to '" + fileName + "' - other value " + result);
                            return;
                        }
                        Log.d("CW_TRAINER", "TTS_DEBUG - Synthesizing to '" + fileName + "' - SUCCESS");
                        return;
                    }
                    Log.e("CW_TRAINER", "TTS_DEBUG - Synthesizing to '" + fileName + "' - ERROR");
                    return;
                }
                // The error dialog appears at most once per engine and only while an activity is
                // showing. Either way, no sample is requested for this sentence.
                if (!engine.errorShown && CwApplication.currentActivity != null)
                {
                    engine.errorShown = true;
                    CwBaseActivity.postMessage(CwApplication.instance.getApplicationContext().getResources()
                                    .getString(R.string.tts_error_lang_title),
                            CwApplication.instance.getResources()
                                    .getString(R.string.tts_error_lang_body, locale.getLanguage()));
                    return;
                }
            }
            else if (CwApplication.currentActivity != null && !engine.errorShown)
            {
                engine.errorShown = true;
                CwBaseActivity.postMessage(CwApplication.instance.getApplicationContext().getResources()
                                .getString(R.string.tts_error_unavail_title),
                        CwApplication.instance.getApplicationContext().getResources()
                                .getString(R.string.tts_error_unavail_body));
            }
        }
        else
        {
            // This is reached once every sample set has been requested.
            Log.d("CW_TRAINER",
                    "TTS_DEBUG - NOT REQUESTED nextExpectedSampleString="
                            + this.nextExpectedSample
                            + " frameSrcTTS.getSampleSets()="
                            + ((SegmentSource[]) this.frameSrc.segments).length);
        }
    }

    /**
     * Stores the received sound data in the expected sample set
     * and requests the next sentence.
     *
     * @param soundData Sound samples
     * @param ttsSampleId The ordinal identifier of text token
     *        it relates to.
     */
    public void receiveSamples(
            final short[] soundData,
            final int ttsSampleId)
    {
        // Only the reply to the latest request is stored. Stale or duplicate IDs are logged and
        // dropped, and nothing else is requested.
        if (this.nextSampleId == ttsSampleId)
        {
            SegmentSource[] sampleSets = (SegmentSource[]) frameSrc.segments;
            SegmentSource sampleSet = sampleSets[nextExpectedSample];
            sampleSet.segments = soundData;
            // The whole buffer is used by default. Only the first and last sets are trimmed.
            sampleSet.segmentOffset = soundData.length;

            // Leading quiet samples (between -39 and 39) are skipped. For example, {3, -12, 55,
            // ...} gives the start (segmentIndex) 2. An all-quiet buffer gives a start = length,
            // which is an empty range.
            if (nextExpectedSample == 0)
            {
                // Locate the first sample that is noticeably higher
                // than noise level
                short[] samples = (short[]) sampleSet.segments;
                int sampleId = 0;
                for ( ; sampleId<samples.length
                        ; sampleId++)
                {
                    if ((samples[sampleId] >= 40)
                            || (samples[sampleId] <= -40))
                    {
                        break;
                    }
                }
                sampleSet.segmentIndex = sampleId;
            } // if (nextExpectedSample == 0)

            // Trailing quiet samples are cut: the end (segmentOffset) is one past the last loud
            // sample, and 0 if none is loud. A single set is both first and last, so it is trimmed
            // at both ends.
            if (nextExpectedSample == sampleSets.length - 1)
            {
                // here's auto-trimming last sample set
                // after the last high enough sample
                short[] samples = (short[]) sampleSet.segments;
                int sampleId = samples.length-1;
                for ( ; sampleId>=0 ; sampleId--)
                {
                    if ((samples[sampleId] >= 40)
                            || (samples[sampleId] <= -40))
                    {
                        break;
                    }
                }
                sampleSet.segmentOffset = sampleId + 1;
            } // if (nextExpectedSample == sampleSets.length - 1)

            // The next sentence is requested right after storing, so the sets are filled strictly
            // in order.
            speakNext();
        } // if (nextSampleId == ttsSampleId)
        else
        {
            Log.d("CW_TRAINER",
                    "TTS_DEBUG - "
                            + "Error, received unexpected sample with ttsSampleId=" + ttsSampleId);
        }
    }
}
