package app.billing;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.elbelor.cwkoch.CwApplication;

/**
 * Synthesizes speech with the Android TTS engine
 * and saves it into WAV files in the cache directory.
 *
 * TTS - Text to Speech technology
 */
public final class TtsEngine implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener
{
    /** Instance of TTS engine */
    public TextToSpeech textToSpeech;

    /** Sample feeder that requests speech synthesis from this engine */
    public TtsSampleFeeder feeder;

    /** TTS engine has been initialized, can request speech synthesis. */
    public boolean ready;

    /**
     * Display the error dialog about to-speech engine status only once
     * per application session */
    public boolean errorShown;

    public boolean autoSpeak;

    public TtsProgressListener progressListener;

    /**
     * Callback function of TTS engine.
     * */
    @Override
    public void onInit(int status)
    {
        // Holds the last locale the engine accepted; it is only read inside the loop below.
        Locale l = null;
        Log.d("CW_TRAINER",
                "TTS_DEBUG - TextToSpeech onInit(" + status + ")");

        // Now, this object is ready to speak
        ready = true;

        int intLangAvailable;

        // Every locale the platform knows is probed, so this loop runs once per locale.
        Locale[] allLocales = Locale.getAvailableLocales();
        TreeMap<String, String> locList =
                new TreeMap<String, String>();

        for (int i=0; i<allLocales.length; i++)
        {
            Locale l2test = allLocales[i];

            // -2 matches none of the three accepted codes, so a locale whose probe throws is
            // skipped.
            intLangAvailable = -2;

            //Check if the language is available for the locale.
            try
            {
                intLangAvailable = textToSpeech.isLanguageAvailable(l2test);
            }
            catch (Exception e)
            {
                Log.e("CW_TRAINER",
                        "Exception invoking 'mTts.isLanguageAvailable': " + e.toString());
            }

            if ((intLangAvailable == TextToSpeech.LANG_AVAILABLE)
                    || (intLangAvailable == TextToSpeech.LANG_COUNTRY_AVAILABLE)
                    || (intLangAvailable == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE))
            {
                l = l2test;
                String decLanguage = l.getDisplayLanguage();
                String decCode = l.getLanguage();

                // The first locale seen for a display language wins, and later country variants of
                // the same language are dropped.
                if (!locList.containsKey(decLanguage))
                    locList.put(decLanguage, decCode);

            }

        }

        // TreeMap orders the entries by display name, so the list comes out alphabetical by
        // language name and holds only language codes, with no country.
        for (Map.Entry<String, String> en : locList.entrySet())
        {
            String fdecCode = en.getValue();

            Locale loc = new Locale(fdecCode);
            // availableLanguages must already be assigned when the engine calls back, because it
            // is never created here.
            availableLanguages.add(loc);
        }
    }

    /**
     * Callback function of TTS engine.
     * */
    @Override
    public void onUtteranceCompleted(String uttId)
    {
        Log.d("CW_TRAINER",
                "TTS_DEBUG - Utterance '" + uttId + "' completed");
    }

    /** Candidate locales for TTS */
    public ArrayList<Locale> availableLanguages;

    /** Produces the file name of the WAV file containing the voice sample */
    public static String voiceFile(int sampleId)
    {
        // The name is unique per sample ID, for example ID 3 gives
        // "<cache>/cwtrainer_app_voice3.wav". Reusing an ID writes to the same file.
        return CwApplication.instance.getCacheDir()
                + "/cwtrainer_app_voice" + sampleId + ".wav";
    }
}
