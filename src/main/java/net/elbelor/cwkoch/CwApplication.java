/*
 * Sets up the app-wide state when the process starts and offers static helpers that build practice
 * characters and words from the saved settings. onCreate works in a fixed order: crash handler,
 * preferences wrapper and locale, text-to-speech engine, exercise list, user id and version, then
 * the sound generator, the audio player thread and the voice samples. It wires the generator to
 * the speech engine through a feeder before loading master info and usage statistics from the
 * preferences. instance, prefStore, generators, ttsEngine and the version fields are only set by
 * onCreate. The playback methods share keyer, audioEngine, audioFile and listener: startPlayback
 * stops the generator, reopens the debug audio file and starts it again, while closeAudioFile
 * stops it and releases the file.
 */
package net.elbelor.cwkoch;

import app.prefs.PrefsHandler;

import data.DataHolder;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.activity.PlaybackTask;
import androidx.emoji2.text.s_2;

import runtime.RequestFactory;

import crash.ActivityTracker;
import crash.CrashExceptionHandler;
import crash.CrashHandler;

import com.google.android.gms.internal.play_billing.PrefsHelper;

import ui.UiHandler;

import actions.ActionCallback;

import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;

import app.billing.AudioPlayer;
import app.billing.MultiHandler;
import app.billing.ExerciseMode;
import app.billing.TtsProgressListener;
import app.billing.TtsEngine;
import app.billing.TtsSampleFeeder;
import app.billing.CustomExerciseChoice;
import app.billing.DownloadExerciseChoice;
import app.billing.LinesExerciseChoice;
import app.billing.CwBaseActivity;
import app.billing.PlaybackListener;
import app.billing.BillingManager;
import app.billing.ExerciseDefinition;

import dialog.StatsOrReadback;

import app.pribevo.SoundGenerator;
import app.pribevo.TextGenerator;
import app.pribevo.StateListener;
import app.pribevo.TimingStats;
import app.pribevo.PacedSynthesizer;
import app.pribevo.SampleBuffer;
import app.pribevo.Synthesizer;
import app.pribevo.ExerciseConfig;
import app.pribevo.SilenceSource;

/**
 * Application class holding the app-wide state.
 * The running instance is available via CwApplication.instance.
 */
public class CwApplication extends Application implements StateListener {

    /** List of exercise generators */
    public static ArrayList<ExerciseMode> generators;

    /** Text to Speech engine */
    public static TtsEngine ttsEngine;

    /** Singleton reference */
    public static CwApplication instance;

    /**
     * Shared preferences object
     */
    public static PrefsHandler prefStore;

    /** App version name and code */
    public static String versionName;
    /**
     * Taken from the package info in onCreate; it is 0, with versionName UNKNOWN, when the package
     * lookup fails.
     */
    public static long   versionCode;

    public static CwBaseActivity currentActivity;

    public static BillingManager billingManager;

    /**
     * True when running on Android emulator
     */
    public static boolean isOnEmulator;

    /** Timing statistics */
    public static final TimingStats timingStats;

    /*
     * When true, the generated audio is also written to a raw file in the cache directory
     */
    public static boolean recordAudio;

    /**
     * True if the application is flagged as debuggable
     */
    public static boolean isDebuggable;

    /**
     * Built in the static initializer around an 8-entry String array and filled by loadSaveSlots
     * during onCreate.
     */
    public static final PrefsHandler stringCache;

    /**
     * Only ever set to false in this class: by the static initializer and when loadMasterInfo sees
     * a changed info text.
     */
    public static boolean masterInfoStale;

    /**
     * Receives every piece of text passed to appendText; an override call clears it first.
     */
    public static final StringBuilder outputText;
    /**
     * Like outputText, but appendText skips it when keepDisplay is true, so it can hold less text
     * than outputText; both are cleared together on override.
     */
    public static final StringBuilder displayBuffer;

    /** Audio track player running on its own thread */
    public AudioPlayer audioEngine;

    /** Sound engine */
    public SoundGenerator keyer;

    /**
     * Voice samples read from the raw voice resource, by key
     */
    public PrefsHandler voiceSamples;

    /**
     * Gets the display form of text from appendText and the state change from pausePlayback; set
     * by setListener and by startPlayback.
     */
    public PlaybackListener listener;

    /**
     * A random identifier generated on first start and kept in the preferences
     */
    public String uid;

    /** Application-wide handler */
    public Handler handler;

    public PlaybackTask updateTask;

    public PacedSynthesizer sessionLog;

    public long firstTime = 0L;
    public long pauseStart = 0L;
    public long lastTapTime = 0L;
    /**
     * Wall-clock milliseconds of the last pause that pausePlayback actually performed.
     */
    public long pauseTime = 0L;
    public int  kochLevel  = 1;

    /**
     * Statistics about application usage
     */
    public final MultiHandler statistics;

    public UiHandler uiHandler;

    /**
     * MasterInfo object parsed from the saved preferences
     */
    public DataHolder masterInfo;

    public int resumeCount;
    public boolean started;
    /** True while the update task follows a playing exercise */
    public boolean listening;

    /** Audio file for debugging */
    public FileOutputStream audioFile;

    public boolean pendingStop;

    public final s_2 textSettings;

    /** Playback state; pausePlayback only acts when it is 1 */
    public int state;

    static {
        // All counters and times start at zero before the shared instance is published.
        TimingStats stats = new TimingStats();
        stats.charCount = 0;
        stats.charTime = 0.0;
        stats.interCharCount = 0;
        stats.interCharTime = 0.0;
        stats.interWordCount = 0;
        stats.interWordTime = 0.0;
        timingStats = stats;
        recordAudio = false;
        isDebuggable = false;
        PrefsHandler cache = new PrefsHandler(25);
        cache.target = new String[8];
        stringCache = cache;
        masterInfoStale = false;
        // Both buffers are static, so their text is shared by every caller of appendText and
        // outlives any single activity.
        outputText = new StringBuilder();
        displayBuffer = new StringBuilder();
    }

    /**
     * Constructor
     */
    public CwApplication() {
        // The statistics holder starts empty; onCreate puts a fresh stats object into value and
        // then fills it from the saved JSON.
        MultiHandler stats = new MultiHandler(0);
        stats.value = null;
        statistics = stats;
        uiHandler = null;
        masterInfo = null;
        resumeCount = 0;
        started = false;
        audioFile = null;
        pendingStop = false;
        textSettings = new s_2();
        // Starts at 3, so pausePlayback does nothing until something sets the state to 1.
        state = 3;
    }


    @Override
    public final void onCreate() {
        // The crash flags and the default handler are set up first, so an exception thrown later
        // in onCreate already reaches the new handler.
        CrashHandler.enabled = true;
        CrashHandler.backgroundMode = true;

        // The whole installation sits in a catch-all, so a failure here is only logged and startup
        // carries on without the crash handler.
        try {
            Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
            // A default handler whose class belongs to the same handler package means it was
            // installed earlier, so nothing is replaced; any other non-platform handler only
            // triggers a warning and is passed to the new handler.
            if (currentHandler != null && currentHandler.getClass().getName().startsWith("com.rohitss.uceh")) {
                Log.e("UCEHandler", "UCEHandler was already installed, doing nothing!");
            } else {
                if (currentHandler != null && !currentHandler.getClass().getName().startsWith("com.android.internal.os")) {
                    Log.e("UCEHandler", "You already have an UncaughtExceptionHandler. If you use a custom UncaughtExceptionHandler, it should be initialized after UCEHandler! Installing anyway, but your original handler will not be called.");
                }

                CrashHandler.application = (Application) this.getApplicationContext();
                Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(currentHandler));
                Application app = CrashHandler.application;
                // The activity tracker starts with a count of zero and is registered on the
                // application, so it sees activity lifecycle events from here on.
                ActivityTracker callback = new ActivityTracker();
                callback.activityCount = 0;
                app.registerActivityLifecycleCallbacks(callback);
            }

            Log.i("UCEHandler", "UCEHandler has been installed.");
        } catch (Throwable error) {
            Log.e("UCEHandler", "UCEHandler can not be initialized. Help making it better by reporting this as a bug.", error);
        }

        this.uiHandler = new UiHandler(this, Looper.getMainLooper(), 2);

        Context context = this.getApplicationContext();
        // prefStore wraps the default SharedPreferences and must be set before the reads below,
        // including those in loadMasterInfo and in the static helpers.
        PrefsHandler manager = new PrefsHandler(24);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        manager.target = preferences;
        prefStore = manager;
        boolean forceEnglish = false;

        // SharedPreferences getters throw ClassCastException when the key holds another type; each
        // read in this class catches RuntimeException and keeps the default instead.
        try {
            forceEnglish = preferences.getBoolean("force_english", false);
        } catch (RuntimeException ignored) {
        }

        if (forceEnglish) {
            // Forcing English changes both the JVM default locale and the configuration of the
            // base context's resources, so strings loaded afterwards come from the English
            // resources.
            Configuration config = this.getBaseContext().getResources().getConfiguration();
            Locale.setDefault(Locale.ENGLISH);
            config.locale = Locale.ENGLISH;
            this.getBaseContext().getResources().updateConfiguration(config, this.getResources().getDisplayMetrics());
        }

        // The engine starts not ready and without a feeder; the feeder is attached further down,
        // once the sound generator exists.
        TtsEngine otherEngine = new TtsEngine();
        otherEngine.availableLanguages = new ArrayList();
        otherEngine.ready = false;
        otherEngine.autoSpeak = false;
        otherEngine.feeder = null;
        otherEngine.errorShown = false;
        otherEngine.progressListener = new TtsProgressListener(otherEngine);
        ttsEngine = otherEngine;
        String fingerprint = Build.FINGERPRINT;
        // Only these two fingerprint prefixes count as an emulator; on one, openAudioFile writes
        // the generated audio to the cache directory even when recordAudio is off.
        isOnEmulator = fingerprint.startsWith("google/sdk_google_phone_x86") || fingerprint.startsWith("google/sdk_gphone_x86");
        isDebuggable = (this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (isDebuggable) {
            Log.d("ELBELOR_CW", "Build.FINGERPRINT=" + fingerprint + " isOnEmulator=" + isOnEmulator);
        }

        // The list is rebuilt on every onCreate and ends with 16 entries: eight fixed choices
        // followed by custom slots 1 to 8 at positions 8 to 15.
        generators = new ArrayList();
        generators.add(new DownloadExerciseChoice());
        generators.add(new ExerciseDefinition(1));
        generators.add(new ExerciseDefinition(3));
        generators.add(new ExerciseDefinition(4));
        generators.add(new LinesExerciseChoice(false));
        generators.add(new LinesExerciseChoice(true));
        generators.add(new ExerciseDefinition(0));
        generators.add(new ExerciseDefinition(2));

        int n = 1;

        // n runs from 1 to 8 and is post-incremented while being assigned, so the slots are
        // numbered 1 through 8.
        while (n <= 8) {
            CustomExerciseChoice definition = new CustomExerciseChoice();
            definition.customSlot = n++;
            generators.add(definition);
        }

        // instance is set only after super.onCreate, so nothing earlier in this method may reach
        // the application through instance.
        super.onCreate();
        instance = this;
        String storedUid = "";
        try {
            storedUid = ((SharedPreferences) prefStore.target).getString("cwapp_uid", "");
        } catch (RuntimeException ignored) {
        }
        this.uid = storedUid;
        // An empty id gets a new one: %016X zero-pads and formats negative longs as unsigned, so
        // the id is always 16 upper-case hex digits, 255 giving 00000000000000FF. It is committed
        // at once so later starts reuse it.
        if (this.uid.length() == 0) {
            this.uid = String.format("%016X", (new Random()).nextLong());
            PrefsHelper.commitString((SharedPreferences)prefStore.target, "cwapp_uid", this.uid);
        }

        try {
            PackageInfo ptr = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = ptr.versionName;
            versionCode = ptr.versionCode;
        } catch (PackageManager.NameNotFoundException error) {
            error.printStackTrace();
            versionName = "UNKNOWN";
            versionCode = 0L;
        }

        // Created on the thread running onCreate, the main thread, so work posted to it runs
        // there.
        this.handler = new Handler();
        this.updateTask = new PlaybackTask(13, this);
        // The generator starts with empty segment lists, no pending segment and no output;
        // finishedAt -1 and state 1 are its starting values, and the TTS feeder becomes its output
        // further down.
        SoundGenerator generator = new SoundGenerator();
        generator.sampleClock = new SilenceSource();
        DataHolder segmentLists = new DataHolder(11);
        segmentLists.entries = new ArrayList();
        segmentLists.items = new ArrayList();
        generator.renderer = segmentLists;
        generator.pendingSegment = null;
        generator.output = null;
        generator.segments = new ArrayList();
        generator.state = 1;
        generator.listeners = new HashSet();
        generator.finishedAt = -1;
        this.keyer = generator;
        AudioPlayer player = new AudioPlayer();
        player.outputStream = null;
        // The 4096-byte buffer holds exactly the 2048 16-bit samples of the sample array.
        player.buffer = new byte[4096];
        player.samples = new short[2048];
        player.sampleIndex = 0;
        player.sampleCount = 0;
        // The thread object is created first, but the player's app and AudioTrack are set before
        // start, so the playback loop sees both from its first run.
        Thread thread = new Thread(new PlaybackTask(12, player));
        player.app = this;
        // Streaming AudioTrack at 22050 Hz, mono, 16-bit PCM, with a 4096-byte buffer; data has to
        // be written to it while it plays.
        player.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 22050, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM);
        thread.start();
        this.audioEngine = player;
        Resources res = this.getResources();
        PrefsHandler loader = new PrefsHandler(21);
        HashMap voiceSamples = new HashMap();
        loader.target = voiceSamples;
        this.voiceSamples = loader;
        // try-with-resources closes the raw resource stream on both normal end and error.
        try (DataInputStream stream = new DataInputStream(res.openRawResource(R.raw.voice))) {
            // The leading int is read and skipped before the entry list starts.
            int ignored = PrefsHandler.readLittleEndianInt(stream);
            byte[] samples = new byte[2048];

            // each entry: key, sample count, then 16-bit little-endian samples; key 0xFFFF ends the list
            for (int key = PrefsHandler.readLittleEndianInt(stream); key != 65535; key = PrefsHandler.readLittleEndianInt(stream)) {
                int sampleCount = PrefsHandler.readLittleEndianInt(stream);
                SampleBuffer sample = new SampleBuffer();
                sample.samples = new short[sampleCount];
                // The entry is stored before its samples are read, so a truncated file leaves a
                // partly filled sample in the map; the EOFException from readFully ends loading
                // and is only logged.
                voiceSamples.put(key, sample);

                int chunk;
                // Samples come in chunks of at most 1024, which fill the 2048-byte array exactly;
                // for 2500 samples the chunks are 1024, 1024 and 452.
                for (int offset = 0; offset < sampleCount; offset += chunk) {
                    chunk = sampleCount - offset;
                    if (chunk > 1024) {
                        chunk = 1024;
                    }

                    stream.readFully(samples, 0, chunk * 2);

                    for (int i = 0; i < chunk; ++i) {
                        int v1 = samples[i * 2];
                        int v2 = samples[i * 2 + 1];
                        // Masking with 255 stops the sign extension of the bytes; the low byte
                        // comes first, so bytes 0x34 then 0x12 give 0x1234, and 0xFF, 0xFF give
                        // -1.
                        sample.samples[offset + i] = (short)((v2 & 255) << 8 | v1 & 255);
                    }
                }
            }
        } catch (IOException error) {
            Log.e("ELBELOR_CW", "Error reading voice file: " + error);
        }

        // Registers this application as a state listener of the generator, then links generator
        // and TTS engine through one feeder that refers to both and is referred to by both.
        this.keyer.listeners.add(this);
        TtsSampleFeeder feeder = new TtsSampleFeeder();
        feeder.nextSampleId = 0;
        feeder.engine = ttsEngine;
        feeder.sampleSink = this.keyer;
        this.keyer.output = feeder;
        ttsEngine.feeder = feeder;
        stringCache.loadSaveSlots();
        loadMasterInfo();
        MultiHandler stats = this.statistics;
        String jsonData = "";
        try {
            jsonData = ((SharedPreferences) prefStore.target).getString("cwapp_stats", "");
        } catch (RuntimeException ignored) {
        }
        // The stats object gets version 0 first; when cwapp_stats holds JSON the parser fills it,
        // and a parse error is only logged, leaving the object with whatever was set before the
        // exception.
        StatsOrReadback value = new StatsOrReadback(3);
        stats.value = value;
        value.version = 0;

        if (jsonData.length() > 0) {
            try {
                RequestFactory.parseJson((StatsOrReadback) this.statistics.value, jsonData);
            } catch (Exception error) {
                Log.e("ELBELOR_CW", "Exception while parsing JSON statistics string: " + error.toString());
            }
        }

    }

    /**
     * The characters of a custom set, each once, in symbol order: the lessons of charset 2, one
     * more a level.
     */
    public static String customSetChars(String customText) {
        String converted = TextGenerator.convertText(customText, false, false, true);
        // Indexed by the symbol code from charToCode; present marks codes already seen and codes
        // keeps the character found for each, so the second loop outputs the symbols in code
        // order.
        boolean[] present = new boolean[236];
        int[] codes = new int[236];

        for (int i = 0; i < 64; ++i) {
            present[i] = false;
        }

        // collect each distinct symbol of the custom set once, in symbol order
        int distinct = 0;
        for (int i = 0; i < converted.length(); ++i) {
            char ch = converted.charAt(i);
            int index = TextGenerator.charToCode(ch);
            // Skips spaces, symbols without an index (negative) and repeats. convertText
            // has upper-cased the letters already; prosigns keep their own code points.
            if (ch != ' ' && index >= 0 && !present[index]) {
                ++distinct;
                present[index] = true;
                codes[index] = ch;
            }
        }

        // For a set converted to K M K, only K and M are counted, distinct is 2, and the result
        // holds them in the order of their codes.
        int[] chars = new int[distinct];
        int filled = 0;

        for (int i = 0; i < 236; ++i) {
            if (present[i]) {
                chars[filled] = codes[i];
                ++filled;
            }
        }

        return new String(chars, 0, filled);
    }

    /**
     * Builds a character pool from the first textLength + 1 characters of fullText, where each
     * distinct character appears once and each hard character appears weight more times. Hard
     * characters are those in the hardletters preference plus, when auto_hardletters is on, the
     * two latest lesson characters of the current Koch level.
     */
    public static String buildLessonChars(int textLength, String fullText) {
        Integer startIdx = 1;
        StringBuilder result = new StringBuilder();
        HashMap frequencyMap = new HashMap();
        String lessonChars = "";
        String hardChars = "";
        try {
            hardChars = ((SharedPreferences) prefStore.target).getString("hardletters", "");
        } catch (RuntimeException ignored) {
        }

        int charCode;
        // frequencyMap serves only as a seen set here, so a hard character listed twice is kept
        // once.
        for (int counter = 0; counter < hardChars.length(); counter++) {
            charCode = hardChars.codePointAt(counter);
            if (!frequencyMap.containsKey(charCode)) {
                result.appendCodePoint(charCode);
                frequencyMap.put(charCode, startIdx);
            }
        }

        boolean autoHard = true;
        try {
            autoHard = ((SharedPreferences) prefStore.target).getBoolean("auto_hardletters", true);
        } catch (RuntimeException ignored) {
        }
        // Charsets 1 and 6 share one lesson order and 4 and 7 the other; charset 2 uses the custom
        // set, and any other value leaves lessonChars empty, so nothing is added below.
        if (autoHard) {
            int kochLevel = prefStore.getKochLevel();
            switch (prefStore.getCharset()) {
                case 1:
                    lessonChars = TextGenerator.convertText("KMRSUAPTLOWI.NJEF0YV,G5/Q9ZH38B?427C1D6X<BT><SK><KN><AS><AR><BK><CT><SN><CL>", false, false, true);
                    break;
                case 2:
                    lessonChars = customSetChars(prefStore.getCustomsetText());
                    break;
                case 4:
                    lessonChars = TextGenerator.convertText("KMURESNAPTLWI.JZ=FOY,VG5/Q92H38B?47C1D60X", false, false, true);
                    break;
                case 6:
                    lessonChars = TextGenerator.convertText("KMRSUAPTLOWI.NJEF0YV,G5/Q9ZH38B?427C1D6X<BT><SK><KN><AS><AR><BK><CT><SN><CL>", false, false, true);
                    break;
                case 7:
                    lessonChars = TextGenerator.convertText("KMURESNAPTLWI.JZ=FOY,VG5/Q92H38B?47C1D60X", false, false, true);
                    break;
            }

            // The level is clamped to the last lesson character; with an empty order it becomes -1
            // and the loop below adds nothing.
            if (kochLevel >= lessonChars.length()) {
                kochLevel = lessonChars.length() - 1;
            }

            // the two most recently introduced characters also count as hard
            for (int rangeIdx = 0; rangeIdx < 2; ++rangeIdx) {
                if (kochLevel >= 0) {
                    charCode = lessonChars.codePointAt(kochLevel);
                    if (!frequencyMap.containsKey(charCode)) {
                        result.appendCodePoint(charCode);
                        frequencyMap.put(charCode, startIdx);
                    }
                }

                --kochLevel;
            }
        }

        hardChars = result.toString();
        // segmentCount covers textLength + 1 characters; a value beyond the text or below 1 means
        // the whole text.
        int segmentCount = textLength + 1;
        HashMap charCounts = new HashMap();

        if (segmentCount > fullText.length() || segmentCount < 1) {
            segmentCount = fullText.length();
        }

        // The extra weight is a fifth of the segment, at least 3: 20 characters give 4, and 10
        // give 3 from the minimum.
        int index = segmentCount / 5;
        if (index < 3) {
            index = 3;
        }

        for (int counter = 0; counter < segmentCount; ++counter) {
            charCode = fullText.codePointAt(counter);
            charCounts.put(charCode, startIdx);
        }

        // Only hard characters that occur in the segment get the bonus, so with weight 4 a hard K
        // present in the text is written 5 times and every other character once.
        for (int counter = 0; counter < hardChars.length(); ++counter) {
            charCode = hardChars.codePointAt(counter);
            if (charCounts.containsKey(charCode)) {
                charCounts.put(charCode, (Integer) charCounts.get(charCode) + index);
            }
        }

        result.setLength(0);
        // The pool follows HashMap iteration order, not text order; each entry is removed once
        // written.
        Iterator iterator = charCounts.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            int occurrences = (Integer) entry.getValue();

            for (int writeCount = 0; writeCount < occurrences; ++writeCount) {
                result.appendCodePoint((Integer) entry.getKey());
            }

            iterator.remove();
        }

        return result.toString();
    }

    /**
     * Returns up to wordCount words of the converted text, split on single spaces; a count of zero
     * or less gives an empty list.
     */
    public static ArrayList firstWords(int wordCount, String text) {
        ArrayList wordList = new ArrayList();
        String[] words = TextGenerator.convertText(text, true, false, false).split(" ");
        int limit = 0;

        while (limit < words.length && limit < wordCount) {
            wordList.add(words[limit]);
            ++limit;
        }

        return wordList;
    }

    /**
     * Only when the provider package is set is the query stored under cwapp_nolic, and it is
     * written only if it differs from the stored value ignoring case, so an unchanged value causes
     * no commit.
     */
    public static void saveLicense(RequestFactory info) {
        if ((String)info.providerPackage != null) {
            String storedLicense = "";
            try {
                storedLicense = ((SharedPreferences) prefStore.target).getString("cwapp_nolic", "");
            } catch (RuntimeException ignored) {
            }
            if (!storedLicense.equalsIgnoreCase((String)info.query)) {
                PrefsHelper.commitString((SharedPreferences)prefStore.target, "cwapp_nolic", (String)info.query);
            }
        }

    }

    /**
     * The debug_force_not_pro preference turns pro status off regardless of the key; otherwise the
     * stored pro key decides.
     */
    public static boolean isProVersion() {
        boolean forceNotPro = false;

        try {
            forceNotPro = ((SharedPreferences) prefStore.target).getBoolean("debug_force_not_pro", false);
        } catch (RuntimeException ignored) {
        }
        if (forceNotPro) {
            return false;
        } else {
            return ActionCallback.isValidKey(prefStore.getProKey());
        }
    }

    /**
     * The listener, if set, gets the text converted character by character through displayText,
     * along with the override flag.
     */
    public final void appendText(String text, boolean override, boolean keepDisplay) {
        StringBuilder buffer = outputText;
        StringBuilder stringBuilder = displayBuffer;
        if (override) {
            buffer.setLength(0);
            stringBuilder.setLength(0);
        }

        buffer.append(text);
        if (!keepDisplay) {
            stringBuilder.append(text);
        }

        if (this.listener != null) {
            StringBuilder builder = new StringBuilder();

            for(int index = 0; index < text.length(); ++index) {
                builder.append(TextGenerator.displayText(text.charAt(index)));
            }

            this.listener.onTextOutput(builder.toString(), override);
        }

    }

    public final synchronized void setListener(PlaybackListener callback) {
        this.listener = callback;
    }

    public final void pausePlayback() {
        // Acts only in state 1: records the pause time, pauses the AudioTrack when the generator
        // has an audio output, puts the generator in state 2 and notifies the listener with 2 and
        // 1. It does not change this.state itself.
        if (this.state == 1) {
            this.pauseTime = System.currentTimeMillis();
            SoundGenerator gen = this.keyer;
            if (gen.audioOutput != null) {
                gen.audioOutput.audioTrack.pause();
            }

            gen.setPlaybackState(2);
            if (this.listener != null) {
                this.listener.onStateChanged(2, 1);
            }
        }

    }

    public final void openAudioFile() {
        // A FileOutputStream without append truncates, so each call starts a fresh file, and the
        // one still open is closed first. On failure nothing is routed to the file.
        if (isOnEmulator || recordAudio) {
            String file_name = this.getCacheDir().toString() + "/elbelor_audio.raw";

            try {
                if (this.audioFile != null) {
                    this.audioFile.close();
                }
                this.audioFile = new FileOutputStream(file_name);
                // From here the audio player writes to this stream as well; closeAudioFile
                // detaches it again.
                this.audioEngine.outputStream = this.audioFile;
                Log.d("ELBELOR_CW", "AUDIO_FILE Writing audio file: " + file_name);
            } catch (IOException e) {
                Log.e("ELBELOR_CW", "AUDIO_FILE Error opening file " + file_name + ": " + e.toString());
            }
        }

    }

    /**
     * Starts playback with a fixed exercise configuration, restarting the sound generator
     * and opening the debug audio file when enabled.
     *
     * @param callbacks  listener receiving playback updates
     * @param source  source handed to the sound generator
     */
    public final synchronized void startPlayback(PlaybackListener callbacks, Synthesizer source) {
        this.listener = callbacks;
        // The configuration starts from the saved exercise settings, then has markers, a fixed
        // word group and textOnly off forced on top.
        ExerciseConfig def = new ExerciseConfig();
        ActionCallback.applyExerciseSettings(def);
        def.withMarkers = true;
        def.wordGroup.group = 1;
        def.wordGroup.position = 3;
        def.wordGroup.delayBeforeMs = 0;
        def.wordGroup.delayAfterMs = 0;
        def.textOnly = false;
        // The readback appends no text: the exercise's text stays as it was sent.
        def.charGroup.position = 1;
        // The previous run is stopped before the audio file is reopened, so no old audio ends up
        // in the new file, and the new run starts only after both.
        this.keyer.stop();
        this.openAudioFile();
        this.keyer.start(source, def, this.audioEngine, this.voiceSamples, null);
    }

    public final synchronized void closeAudioFile() {
        // Stopping first ends generation before the stream is detached and closed. If flush or
        // close fails, the error is logged and audioFile keeps its reference.
        this.keyer.stop();

        if ( this.audioEngine.outputStream != null ) {
            this.audioEngine.outputStream = null;
        }

        if ( this.audioFile != null ) {
            try {
                this.audioFile.flush();
                this.audioFile.close();
                this.audioFile = null;
            } catch (IOException e) {
                Log.e("ELBELOR_CW", "AUDIO_FILE Error closing audio file: " + e.toString());
            }
        }

    }

    /**
     * Load the MasterInfo JSON saved in the preferences.
     * If its info text differs from the last one seen (compared by CRC), the new CRC is stored
     * and the info display is switched back on.
     */
    public final void loadMasterInfo() {
        String json = "";
        try {
            json = ((SharedPreferences) prefStore.target).getString("cwapp_masterinfo", "");
        } catch (RuntimeException ignored) {
        }
        if ( json.length() != 0 ) {
            try {
                DataHolder info = new DataHolder(10);
                info.text = null;
                info.hintsAndTips = null;
                info.textDownloadDirectory = null;
                RequestFactory.parseJson(info, json);
                masterInfo = info;
                CRC32 crc = new CRC32();
                // A null info text makes getBytes throw; the exception is caught below, and
                // masterInfo keeps the newly parsed object since it was assigned first.
                crc.update(((String) masterInfo.text).getBytes());
                long crc_last_saved = crc.getValue();
                long crc_previous = 0;
                // The stored CRC is a decimal string; an absent or unreadable value counts as 0.
                try { crc_previous = Long.parseLong( ((SharedPreferences) prefStore.target).getString("cwapp_infotext_crc", "0")); } catch (RuntimeException ignored) {}
                // When the text is unchanged nothing is written, so an info-off choice made for
                // this text stays in place.
                if (crc_last_saved != crc_previous)
                {
                    masterInfoStale = false;
                    SharedPreferences.Editor crcEditor = ((SharedPreferences) prefStore.target).edit();
                    crcEditor.putString("cwapp_infotext_crc", Long.toString(crc_last_saved));
                    crcEditor.commit();

                    SharedPreferences.Editor infoEditor = ((SharedPreferences) prefStore.target).edit();
                    infoEditor.putBoolean( "cwapp_info_off", false );
                    infoEditor.commit();
                }
            }
            catch(Exception e)
            {
                Log.e("ELBELOR_CW", "DEBUG_NET_EXCHANGE - Exception parsing MasterInfo JSON [" + json + "]: " + e.toString() );
            }
        }
    }
}
