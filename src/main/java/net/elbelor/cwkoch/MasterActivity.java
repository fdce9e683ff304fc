/*
 * Runs the main practice screen. It builds a text source from the charset preference, wraps it in
 * a PacedSynthesizer and hands it to the application's keyer, then shows the keyed text, the
 * elapsed time and a line of speed statistics. Control runs from setupContent or the play menu
 * item through togglePlayback and confirmAndStart to beginExercise, which resets the shared
 * buffers, timing counters and timestamps under the CwApplication lock. The keyer calls back
 * through onTextOutput and onStateChanged, which add text, swap the play icon and screen flag, and
 * open the char-limit, warning or termination dialogs. Session state lives mostly on the shared
 * CwApplication, and onPause saves the output text there so setupContent can restore it.
 */
package net.elbelor.cwkoch;

import app.prefs.PrefsHandler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.PlaybackTask;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.play_billing.PrefsHelper;

import dialog.ClickDispatcher;

import actions.ActionCallback;

import widget.TouchDispatcher;

import java.util.ArrayList;
import java.util.Random;

import app.billing.ActivityRunnable;
import app.billing.AudioPlayer;
import app.billing.CustomTextOption;
import app.billing.CwBaseActivity;
import app.billing.LayoutWidthListener;
import app.billing.LoadedFileCallback;
import app.billing.LockToggleListener;
import app.billing.MasterActivityTask;
import app.billing.MasterInfoUpdater;
import app.billing.PlaybackListener;
import app.billing.SpeedSeekBarListener;
import app.billing.TerminationDialogClickListener;
import app.billing.TerminationDialogListener;

import app.pribevo.CwQsoTemplates;
import app.pribevo.ExerciseConfig;
import app.pribevo.PacedSynthesizer;
import app.pribevo.RandomCallsignExercise;
import app.pribevo.RandomTextSynthesizer;
import app.pribevo.SoundGenerator;
import app.pribevo.TextGenerator;
import app.pribevo.TextSynthesizer;
import app.pribevo.TimingStats;

/**
 * Implements PlaybackListener so the application's keyer can call back here once beginExercise
 * sets app.listener or setupContent calls app.setListener.
 */
public class MasterActivity extends CwBaseActivity implements PlaybackListener
{
    /**
     * Code 0, handed to MasterActivityTask by confirmAndStart; the warnings path in onStateChanged
     * passes 1 instead.
     */
    public static final int NONE;
    static {
        NONE = 0;
    }
    /**
     * Starts this activity with playImmediately set, so setupContent either resumes or starts an
     * exercise at once; restartExercise makes setupContent close the application's audio file
     * first.
     */
    public static void startExercise(final Context context, final boolean restartExercise) {
        final Intent intent = new Intent(context, MasterActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putBoolean("playImmediately", true);
        bundle.putBoolean("restartExercise", restartExercise);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Null until onCreateOptionsMenu runs, so every use checks it first.
     */
    public Menu optionsMenu;
    public int exerciseStatus;
    /**
     * Receives the keyed text from onTextOutput; its content is saved in onPause and restored in
     * setupContent.
     */
    public TextView outputView;
    public TextView statsView;
    public ImageButton wpmLockButton;
    public SeekBar wpmSeekBar;
    public boolean wpmLocked;
    /**
     * The shared application object, assigned in setupContent; all methods below depend on it
     * being set.
     */
    public CwApplication app;
    public int maxWpm;
    /**
     * wpmLocked starts true, so setupContent shows the closed lock icon. lastStopClickTime starts
     * at Long.MIN_VALUE to mark that there is no previous tap, and the stop handler checks for it
     * before subtracting: currentTimeMillis minus Long.MIN_VALUE overflows to a negative number,
     * which would pass the 400 ms test.
     */
    public MasterActivity() {
        super();
        this.exerciseStatus = 0;
        this.wpmLocked = true;
        this.maxWpm = 0;
        this.tickHandler = new Handler();
        this.tickRunnable = new PlaybackTask(15, this);
        this.loadLauncher = new LoadedFileCallback(this, this, 1);
        this.lastStopClickTime = Long.MIN_VALUE;
        this.stopClickCount = 0;
    }
    /**
     * Builds and starts a new exercise. Everything that touches shared application state runs
     * inside synchronized(app). The outcome leaves the block in exerciseStarted, so the view
     * update and the tick post happen after the lock is released. Needs setupContent to have run
     * first, since it uses app and outputView.
     */
    public final void beginExercise() {
        this.app.closeAudioFile();
        this.outputView.setText("");
        this.outputView.setTextSize(CwApplication.prefStore.getFontsize());
        CwApplication app = this.app;
        int exerciseStarted;
        synchronized (app) {
            // Keyer callbacks such as onTextOutput and onStateChanged are routed to this activity
            // from here on.
            app.listener = this;
            // Both shared text buffers are emptied before the new exercise, so no text from an
            // earlier run carries over.
            CwApplication.displayBuffer.setLength(0);
            CwApplication.outputText.setLength(0);
            app.started = false;
            // resumeCount stays 0 for pro builds and for exercises that use none of the gated
            // options: speech modes 2 and 3, charsets 9, 10 and 11, or more than one word repeat.
            // Otherwise it becomes 10 when debug_short_time_limit is set and 60 if not. Example: a
            // non-pro build with charset 9 gets 60.
            if (CwApplication.isProVersion() || CwApplication.prefStore.getSpeechMode() != 3 && CwApplication.prefStore.getSpeechMode() != 2 && CwApplication.prefStore.getCharset() != 9 && CwApplication.prefStore.getCharset() != 11 && CwApplication.prefStore.getCharset() != 10 && CwApplication.prefStore.getRepeatWords() <= 1) {
                app.resumeCount = 0;
            }
            else {
                boolean shortTimeLimit;
                // A preference read that throws is treated as false here and at every later read,
                // so a broken store falls back to the defaults and does not abort the start.
                try {
                    shortTimeLimit = ((SharedPreferences) CwApplication.prefStore.target).getBoolean("debug_short_time_limit", false);
                }
                catch (RuntimeException ex) {
                    shortTimeLimit = false;
                }
                int timeLimit;
                if (!shortTimeLimit) {
                    final PrefsHandler prefs = CwApplication.prefStore;
                    if (prefs != null) {
                        boolean shortTimeLimit2;
                        try {
                            shortTimeLimit2 = ((SharedPreferences) prefs.target).getBoolean("debug_short_time_limit", false);
                        }
                        catch (RuntimeException ex) {
                            shortTimeLimit2 = false;
                        }
                        timeLimit = shortTimeLimit2 ? 10 : 60;
                    }
                    else {
                        timeLimit = 60;
                    }
                }
                else {
                    timeLimit = 10;
                }
                app.resumeCount = timeLimit;
            }
            // firstTime and pauseStart both start at now and lastTapTime at 0, so
            // updateRuntimeInfo shows 0:00 until time passes.
            app.pauseStart = (app.firstTime = System.currentTimeMillis());
            app.lastTapTime = 0L;
            int maxLength;
            // The config goes to applyExerciseSettings first; the later assignments to leadSeconds
            // and wordGroup.group come after that call and so win over anything it set in those
            // fields.
            final ExerciseConfig exerciseConfig = new ExerciseConfig();
            ActionCallback.applyExerciseSettings(exerciseConfig);
            int startPause;
            // start_pause is stored as a string. A missing key gives "3", and a non-numeric value
            // throws NumberFormatException, which is caught and also gives 3. The value becomes
            // repeatCount of the paced synthesizer.
            try {
                startPause = Integer.parseInt(((SharedPreferences) CwApplication.prefStore.target).getString("start_pause", "3"));
            }
            catch (RuntimeException ex) {
                startPause = 3;
            }
            // The Koch level for the lesson builders below.
            app.kochLevel = CwApplication.prefStore.getKochLevel();
            int wordLength;
            try {
                wordLength = Integer.parseInt(((SharedPreferences) CwApplication.prefStore.target).getString("wrd_len", "0"));
            }
            catch (RuntimeException ex2) {
                wordLength = 0;
            }
            int minLength;
            // A wrd_len of 0 means variable length from 3 to 6; any other value fixes both bounds,
            // e.g. 5 gives minLength = maxLength = 5.
            if (wordLength == 0) {
                minLength = 3;
                maxLength = 6;
            }
            else {
                minLength = wordLength;
                maxLength = wordLength;
            }
            int durationSec;
            try {
                durationSec = Integer.parseInt(((SharedPreferences) CwApplication.prefStore.target).getString("exercise_len_sec", "300"));
            }
            catch (RuntimeException ex3) {
                durationSec = 300;
            }
            // exercise_len_sec is parsed like start_pause, with 300 as the fallback, and stored in
            // leadSeconds.
            exerciseConfig.leadSeconds = durationSec;
            // Only speech groups 0 and 1 change wordGroup.group. Other groups keep the value set by
            // applyExerciseSettings.
            switch (CwApplication.prefStore.getSpeechGroup()) {
                case 0: {
                    exerciseConfig.wordGroup.group = 2;
                    break;
                }
                case 1: {
                    exerciseConfig.wordGroup.group = 3;
                    break;
                }
            }
            // Counts one start per charset key, e.g. charset 4 increments EX4. This runs before
            // the switch, so a charset with no case is counted even though nothing starts.
            app.statistics.incrementCount("EX" + CwApplication.prefStore.getCharset());
            TextSynthesizer synthesizer;
            // Charsets 1, 2, 4, 6 and 7 draw random groups from buildLessonChars with the Koch
            // level. Charsets 5, 6, 7 and 11 add a word list taken from the custom text, and 8
            // uses only a word list. Charsets 3 and 10 use CwQsoTemplates and 9 uses random
            // callsigns. Any other value leaves synthesizer null.
            switch (CwApplication.prefStore.getCharset()) {
                case 1: {
                    // The fixed lesson string passes through convertText with flags false, false,
                    // true before buildLessonChars trims it to the level.
                    synthesizer = new RandomTextSynthesizer(exerciseConfig, CwApplication.buildLessonChars(app.kochLevel, TextGenerator.convertText("KMRSUAPTLOWI.NJEF0YV,G5/Q9ZH38B?427C1D6X<BT><SK><KN><AS><AR><BK><CT><SN><CL>", false, false, true)), minLength, maxLength, null);
                    break;
                }
                case 2: {
                    // The characters come from the custom set text instead of a fixed lesson
                    // string.
                    synthesizer = new RandomTextSynthesizer(exerciseConfig, CwApplication.buildLessonChars(app.kochLevel, CwApplication.customSetChars(CwApplication.prefStore.getCustomsetText())), minLength, maxLength, null);
                    break;
                }
                case 8: {
                    // Unlike cases 5, 6 and 7, which pass Integer.MAX_VALUE, the first argument
                    // here is kochLevel + 1, and the character set is null.
                    synthesizer = new RandomTextSynthesizer(exerciseConfig, null, minLength, maxLength, CwApplication.firstWords(app.kochLevel + 1, CwApplication.prefStore.getCustomsetText()));
                    break;
                }
                case 5: {
                    // Words only: the character set is null and the whole custom text feeds the
                    // word list.
                    synthesizer = new RandomTextSynthesizer(exerciseConfig, null, minLength, maxLength, CwApplication.firstWords(Integer.MAX_VALUE, CwApplication.prefStore.getCustomsetText()));
                    break;
                }
                case 6: {
                    // Cases 6 and 7 pass the character string straight to buildLessonChars, while
                    // cases 1 and 4 pass it through TextGenerator.convertText first.
                    synthesizer = new RandomTextSynthesizer(exerciseConfig, CwApplication.buildLessonChars(app.kochLevel, "KMRSUAPTLOWI.NJEF0YV,G5/Q9ZH38B?427C1D6X<BT><SK><KN><AS><AR><BK><CT><SN><CL>"), minLength, maxLength, CwApplication.firstWords(Integer.MAX_VALUE, CwApplication.prefStore.getCustomsetText()));
                    break;
                }
                case 7: {
                    synthesizer = new RandomTextSynthesizer(exerciseConfig, CwApplication.buildLessonChars(app.kochLevel, "KMURESNAPTLWI.JZ=FOY,VG5/Q92H38B?47C1D60X"), minLength, maxLength, CwApplication.firstWords(Integer.MAX_VALUE, CwApplication.prefStore.getCustomsetText()));
                    break;
                }
                case 3: {
                    // The custom text is converted with all three flags true and stored as payload
                    // after construction.
                    final String data = TextGenerator.convertText(CwApplication.prefStore.getCustomsetText(), true, true, true);
                    final CwQsoTemplates qsoTemplates = new CwQsoTemplates(0, exerciseConfig);
                    synthesizer = qsoTemplates;
                    qsoTemplates.payload = data;
                    break;
                }
                case 4: {
                    synthesizer = new RandomTextSynthesizer(exerciseConfig, CwApplication.buildLessonChars(app.kochLevel, TextGenerator.convertText("KMURESNAPTLWI.JZ=FOY,VG5/Q92H38B?47C1D60X", false, false, true)), minLength, maxLength, null);
                    break;
                }
                case 10: {
                    // Template kind 1 takes no custom text, unlike kind 0 in case 3.
                    synthesizer = new CwQsoTemplates(1, exerciseConfig);
                    break;
                }
                case 9: {
                    final Object callsignData = RandomCallsignExercise.callsignData;
                    boolean shouldAddPrefix;
                    try {
                        // Prefix and suffix both default to true when unset or unreadable, and the
                        // callsign exercise gets its own Random instance.
                        shouldAddPrefix = ((SharedPreferences) CwApplication.prefStore.target).getBoolean("callsign_add_prefix", true);
                    }
                    catch (RuntimeException ex4) {
                        shouldAddPrefix = true;
                    }
                    boolean shouldAddSuffix;
                    try {
                        shouldAddSuffix = ((SharedPreferences) CwApplication.prefStore.target).getBoolean("callsign_add_suffix", true);
                    }
                    catch (RuntimeException ex5) {
                        shouldAddSuffix = true;
                    }
                    final RandomCallsignExercise callsignExercise = new RandomCallsignExercise(exerciseConfig);
                    synthesizer = callsignExercise;
                    callsignExercise.random = new Random();
                    callsignExercise.addPrefix = shouldAddPrefix;
                    callsignExercise.addSuffix = shouldAddSuffix;
                    break;
                }
                case 11: {
                    // newlineBetween is set before the synthesizer is built. Each line of the
                    // custom text becomes one list entry, empty lines included; the
                    // Integer.MAX_VALUE bound never stops the loop.
                    exerciseConfig.newlineBetween = true;
                    final ArrayList<String> list = new ArrayList<String>();
                    // Converted with the last flag false, unlike case 3. String.split drops
                    // trailing empty strings, so empty lines at the very end of the text add no
                    // entries.
                    final String[] split = TextGenerator.convertText(CwApplication.prefStore.getCustomsetText(), true, true, false).split("\n");
                    for (int i = 0; i < split.length && i < Integer.MAX_VALUE; ++i) {
                        list.add(split[i]);
                    }
                    synthesizer = new RandomTextSynthesizer(exerciseConfig, null, minLength, maxLength, list);
                    break;
                }
                default:
                    synthesizer = null;
                    break;
            }
            if (synthesizer != null) {
                // The audio file is opened only once a synthesizer exists; beginExercise closed it
                // at its start.
                app.openAudioFile();
                // Character limit for the paced synthesizer: Integer.MAX_VALUE for pro builds,
                // otherwise 1000, or 10 when debug_short_char_limit is set. onStateChanged
                // rebuilds the same number for its limit message, so both places must change
                // together.
                int n3 = Integer.MAX_VALUE;
                if (!CwApplication.isProVersion()) {
                    final PrefsHandler prefs = CwApplication.prefStore;
                    if (prefs != null) {
                        boolean shortCharLimit;
                        try {
                            shortCharLimit = ((SharedPreferences) prefs.target).getBoolean("debug_short_char_limit", false);
                        }
                        catch (RuntimeException ex) {
                            shortCharLimit = false;
                        }
                        if (shortCharLimit) {
                            n3 = 10;
                        }
                        else {
                            n3 = 1000;
                        }
                    }
                    else {
                        n3 = 1000;
                    }
                }
                // The wrapper gets its inner synthesizer, start pause, character limit and phase
                // before keyer.start receives it, and it is also kept in app.sessionLog.
                final PacedSynthesizer pacedSynthesizer = new PacedSynthesizer();
                pacedSynthesizer.inner = synthesizer;
                pacedSynthesizer.repeatCount = startPause;
                pacedSynthesizer.delayCount = n3;
                pacedSynthesizer.phase = 1;
                app.sessionLog = pacedSynthesizer;
                // The shared counters are zeroed before the keyer starts, so the T, C and R
                // figures in updateRuntimeInfo cover only this exercise.
                final TimingStats counters = CwApplication.timingStats;
                counters.charCount = 0;
                counters.charTime = 0.0;
                counters.interWordCount = 0;
                counters.interWordTime = 0.0;
                counters.interCharCount = 0;
                counters.interCharTime = 0.0;
                app.keyer.start(pacedSynthesizer, exerciseConfig, app.audioEngine, app.voiceSamples, counters);
                exerciseStarted = 1;
            }
            else {
                exerciseStarted = 0;
            }
        }
        // With no synthesizer the output view shows the k_noString text and no tick is posted.
        if (exerciseStarted == 0) {
            this.outputView.setText(R.string.k_noString);
            return;
        }
        // A zero delay runs tickRunnable on the next pass of the handler's looper.
        this.tickHandler.postDelayed(this.tickRunnable, 0L);
    }
    /**
     * hide_termination_dialog suppresses the dialog unless forceShow is true. The exercise-check
     * item passes true, while the stop item and onStateChanged pass false. The checkbox starts in
     * the stored state. All four buttons share the checkbox and dialog: read and cancel use
     * TerminationDialogListener, voice and keyboard use TerminationDialogClickListener, and codes
     * 0 and 1 tell each pair apart.
     */
    public final void showTerminationDialog(final boolean forceShow) {
        boolean hidden;
        try {
            hidden = ((SharedPreferences) CwApplication.prefStore.target).getBoolean("hide_termination_dialog", false);
        }
        catch (RuntimeException ex) {
            hidden = false;
        }
        if (!hidden || forceShow) {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            final View inflate = this.getLayoutInflater().inflate(R.layout.exercise_terminated_dialog, null);
            alertDialogBuilder.setView(inflate);
            final AlertDialog dialog = alertDialogBuilder.create();
            final CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.exdone_dont_show_anymore);
            checkBox.setChecked(hidden);
            inflate.findViewById(R.id.exdone_read).setOnClickListener(new TerminationDialogListener(this, checkBox, dialog, 0));
            inflate.findViewById(R.id.exdone_voice).setOnClickListener(new TerminationDialogClickListener(this, checkBox, dialog, 0));
            inflate.findViewById(R.id.exdone_keyboard).setOnClickListener(new TerminationDialogClickListener(this, checkBox, dialog, 1));
            inflate.findViewById(R.id.exdone_cancel).setOnClickListener(new TerminationDialogListener(this, checkBox, dialog, 1));
            dialog.show();
        }
    }
    /**
     * The Koch level item is updated only once optionsMenu exists. The speed bar area and the
     * runtime info are refreshed either way.
     */
    public final void updateMenuVisibility() {
        boolean visible = true;
        if (this.optionsMenu != null) {
            final int charset = CwApplication.prefStore.getCharset();
            // The Koch level item is shown only for the charsets whose text depends on
            // kochLevel: 1, 2, 4, 6 and 7 pass it to buildLessonChars, and 8 passes it to
            // firstWords.
            if (charset != 1 && charset != 2 && charset != 4 && charset != 6 && charset != 7 && charset != 8) {
                visible = false;
            }
            this.optionsMenu.findItem(R.id.action_set_koch_level).setVisible(visible);
        }
        // hide_speedbar uses GONE, so the bar area takes no layout space while hidden.
        final View viewById = this.findViewById(R.id.wpmSeekBarArea);
        boolean hideSpeedbar;
        try {
            hideSpeedbar = ((SharedPreferences) CwApplication.prefStore.target).getBoolean("hide_speedbar", false);
        }
        catch (RuntimeException ex) {
            hideSpeedbar = false;
        }
        if (hideSpeedbar) {
            viewById.setVisibility(View.GONE);
        }
        else {
            viewById.setVisibility(View.VISIBLE);
        }
        this.updateRuntimeInfo();
    }
    public final void togglePlayback() {
        // Acts on the state index: 0 pauses, 1 resumes, and 2 or 3 start a new exercise through
        // confirmAndStart; any other index does nothing.
        switch (androidx.fragment.app.StateCodes.ordinal(this.app.state)) {
            case 0: {
                this.app.pausePlayback();
                return;
            }
            case 1: {
                // To resume, the audio track is played again if present and the keyer is set to
                // playback state 1. The pause length, now minus pauseTime, is added to lastTapTime
                // so updateRuntimeInfo leaves it out of the elapsed time. Example: a pause from
                // 10000 ms to 13000 ms adds 3000 ms.
                final SoundGenerator keyer = this.app.keyer;
                final AudioPlayer audioOutput = keyer.audioOutput;
                if (audioOutput != null) {
                    audioOutput.audioTrack.play();
                }
                keyer.setPlaybackState(1);
                this.app.lastTapTime = this.app.lastTapTime + System.currentTimeMillis() - this.app.pauseTime;
                // The tick is posted again after resuming, as beginExercise does after starting.
                this.tickHandler.postDelayed(this.tickRunnable, 0L);
                return;
            }
            case 2:
            case 3: {
                this.confirmAndStart();
                return;
            }
            default: {
                return;
            }
        }
    }
    /**
     * Speed unit 0 gives wpm and 1 gives cpm; any other unit shows ???. Example: 20 with unit 0
     * gives " 20 wpm " with a space on each side.
     */
    public final void updateWpmLabel(final int wpm) {
        final TextView textView = (TextView) this.findViewById(R.id.wpmSeekBarText);
        final StringBuilder sb = new StringBuilder(" ");
        sb.append(wpm);
        sb.append(" ");
        final int speedUnit = CwApplication.prefStore.getSpeedUnit();
        String unitName = "???";
        if (speedUnit != 0) {
            if (speedUnit == 1) {
                unitName = "cpm";
            }
        }
        else {
            unitName = "wpm";
        }
        sb.append(unitName);
        textView.setText(sb.toString());
    }
    /**
     * The seek bar starts at 0, so its progress is wpm minus wpmMin and its max is wpmMax minus
     * wpmMin. setMax runs only when wpmMax differs from the cached maxWpm. Example: min 5, max 40
     * and wpm 20 give max 35 and progress 15, while wpm 45 is clamped to progress 35. The label
     * always shows the stored wpm, even when the bar is clamped.
     */
    public final void updateWpmSeekBar() {
        final int wpm = CwApplication.prefStore.getWpm();
        final int wpmMax = CwApplication.prefStore.getWpmMax();
        if (wpmMax != maxWpm) {
            maxWpm = wpmMax;
            wpmSeekBar.setMax(wpmMax - CwApplication.prefStore.getWpmMin());
        }
        final int progress;
        if (wpm > maxWpm) {
            progress = maxWpm - CwApplication.prefStore.getWpmMin();
        }
        else {
            progress = wpm - CwApplication.prefStore.getWpmMin();
        }
        wpmSeekBar.setProgress(progress);
        updateWpmLabel(wpm);
    }
    /**
     * Created in the constructor on the thread that builds the activity; beginExercise and
     * togglePlayback post tickRunnable through it.
     */
    public final Handler tickHandler;
    public final PlaybackTask tickRunnable;
    /**
     * Highlight callbacks are ignored; keyed text reaches the screen only through onTextOutput.
     */
    @Override
    public final void onHighlightRange(final int start, final int len) {
    }
    /**
     * Handles the result of the file picker that the load menu item opens; it is built in the
     * constructor along with the activity.
     */
    public final LoadedFileCallback loadLauncher;
    /**
     * Time of the last stop tap, or Long.MIN_VALUE before the first tap.
     */
    public long lastStopClickTime;
    /**
     * Length of the current run of stop taps that are 400 ms or less apart.
     */
    public int stopClickCount;
    /**
     * Closes the audio file, then starts directly only when collectWarnings returns an empty list.
     * Otherwise the warnings are shown with a MasterActivityTask carrying NONE, and beginExercise
     * is not called here.
     */
    public final void confirmAndStart() {
        this.app.closeAudioFile();
        final ArrayList warnings = ActionCallback.collectWarnings();
        if (warnings.size() > 0) {
            ActionCallback.showWarnings(this, warnings, new MasterActivityTask(this, NONE), true);
        }
        else {
            this.beginExercise();
        }
    }
    /**
     * Items are inflated onto the toolbar, while the passed menu is kept in optionsMenu.
     * onStateChanged is called with the current app.state so the play icon and screen flag match
     * it from the start. Debug items follow the debug_menu setting, and local info also needs a
     * debuggable build.
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        final Toolbar toolbar = (Toolbar) this.findViewById(R.id.master_toolbar);
        this.optionsMenu = menu;
        toolbar.inflateMenu(R.menu.master_menu);
        toolbar.setOnMenuItemClickListener(new PrefsHandler(29, this));
        this.onStateChanged(this.app.state, 1);
        menu.findItem(R.id.action_force_crash).setVisible(CwApplication.prefStore.debugMenu());
        menu.findItem(R.id.action_reset_root_dir).setVisible(CwApplication.prefStore.debugMenu());
        menu.findItem(R.id.action_reload_whatsnew).setVisible(CwApplication.prefStore.debugMenu());
        menu.findItem(R.id.action_tts_speak).setVisible(CwApplication.prefStore.debugMenu());
        final MenuItem item = menu.findItem(R.id.action_local_info);
        item.setVisible(CwApplication.prefStore.debugMenu() && CwApplication.isDebuggable);
        boolean localInfo = false;
        try {
            localInfo = ((SharedPreferences) CwApplication.prefStore.target).getBoolean("debug_local_info", false);
        }
        catch (RuntimeException ex) {}
        // localInfo stays false when the read throws, so the check mark then shows off.
        item.setChecked(localInfo);
        final MenuItem item2 = menu.findItem(R.id.action_save_audio);
        item2.setVisible(CwApplication.prefStore.debugMenu());
        item2.setChecked(CwApplication.recordAudio);
        return true;
    }
    /**
     * Most items close the audio file before leaving this screen or starting something else.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            this.finish();
            return true;
        }
        if (itemId == R.id.action_set_koch_level) {
            this.app.closeAudioFile();
            this.startActivity(new Intent(this.outputView.getContext(), SelectKochLevelActivty.class));
            return true;
        }
        if (itemId == R.id.action_play) {
            this.togglePlayback();
            return true;
        }
        if (itemId == R.id.action_stop) {
            // The termination dialog is offered unless app.state is 3 or 4. Either way the tap is
            // counted and the audio file is closed first.
            int showDialog = 0;
            final int state = this.app.state;
            if (state != 4 && state != 3) {
                showDialog = 1;
            }
            final long currentTimeMillis = System.currentTimeMillis();
            final long lastStopClickTime = this.lastStopClickTime;
            // eight quick taps on stop toggle the debug menu
            if (lastStopClickTime != Long.MIN_VALUE && currentTimeMillis - lastStopClickTime <= 400L) {
                // The gap is measured from the previous tap, and any gap over 400 ms restarts the
                // run at 1. After a toggle the count is 0, so the next quick tap makes it 1 and
                // eight more quick taps are needed to toggle back.
                ++this.stopClickCount;
                if (this.stopClickCount >= 8) {
                    this.stopClickCount = 0;
                    if (CwApplication.prefStore.debugMenu()) {
                        PrefsHelper.commitBoolean((SharedPreferences) CwApplication.prefStore.target, "debug_menu", false);
                        Toast.makeText(this, "Debug menu off", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        PrefsHelper.commitBoolean((SharedPreferences) CwApplication.prefStore.target, "debug_menu", true);
                        Toast.makeText(this, "Debug menu on", Toast.LENGTH_SHORT).show();
                    }
                    // Rebuilds the menu so onCreateOptionsMenu applies the new debug_menu value to
                    // the debug items.
                    this.invalidateOptionsMenu();
                }
            }
            else {
                this.stopClickCount = 1;
            }
            // Stored after counting, so the next tap measures its gap from this one.
            this.lastStopClickTime = currentTimeMillis;
            this.app.closeAudioFile();
            if (showDialog != 0) {
                this.showTerminationDialog(false);
                return true;
            }
            return true;
        }
        if (itemId == R.id.action_exercise_check) {
            this.app.closeAudioFile();
            this.showTerminationDialog(true);
            return true;
        }
        if (itemId == R.id.action_load) {
            this.app.closeAudioFile();
            this.app.closeAudioFile();
            // Opens the system picker for any openable file; the chosen file comes back through
            // loadLauncher.
            final Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("*/*");
            intent.addCategory("android.intent.category.OPENABLE");
            this.loadLauncher.launcher.launch(intent);
            return true;
        }
        if (itemId == R.id.action_edit_custom_string) {
            this.app.closeAudioFile();
            this.app.closeAudioFile();
            LoadCustomTextActivity.startWithSource(this, new CustomTextOption(2));
            return true;
        }
        if (itemId == R.id.action_about) {
            this.app.closeAudioFile();
            this.app.closeAudioFile();
            this.startActivity(new Intent(this, HelpActivity.class));
            return true;
        }
        if (itemId == R.id.action_gopro_check) {
            this.app.closeAudioFile();
            this.startActivity(new Intent(this.outputView.getContext(), PurchaseProActivity.class));
            return true;
        }
        if (itemId == R.id.action_whatsnew) {
            this.app.closeAudioFile();
            // Nothing is shown while masterInfo is null, but the item is still reported as
            // handled.
            if (CwApplication.instance.masterInfo != null) {
                InfoActivity.showInfo(this, this.getString(R.string.info_title), (String) CwApplication.instance.masterInfo.text, true);
                return true;
            }
            return true;
        }
        if (itemId == R.id.action_settings) {
            this.app.closeAudioFile();
            final Intent intent2 = new Intent(this, CwPreferencesActivity.class);
            // The preferences screen is opened with REQUIRE_KOCH_LEVEL set to false.
            intent2.putExtra("REQUIRE_KOCH_LEVEL", false);
            this.startActivity(intent2);
            return true;
        }
        if (itemId == R.id.action_force_crash) {
            // The exception is thrown after the toast is queued, so the debug menu can crash the
            // app on demand.
            Toast.makeText(this, "force crash", Toast.LENGTH_SHORT).show();
            throw new IllegalStateException("Exception thrown with the debug 'force crash' command");
        }
        if (itemId == R.id.action_reset_root_dir) {
            PrefsHelper.commitString((SharedPreferences) CwApplication.prefStore.target, "customset_dir", "");
            Toast.makeText(this, "Root directory cleared", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (itemId == R.id.action_reload_whatsnew) {
            // Only one MasterInfoUpdater runs at a time: a non-null instance blocks a second
            // start. After starting, cwapp_info_off and masterInfoStale are both cleared.
            if (MasterInfoUpdater.instance != null) {
                Toast.makeText(this, "Info thread already running", Toast.LENGTH_SHORT).show();
                return true;
            }
            (MasterInfoUpdater.instance = new MasterInfoUpdater()).start();
            PrefsHelper.commitBoolean((SharedPreferences) CwApplication.prefStore.target, "cwapp_info_off", false);
            CwApplication.masterInfoStale = false;
            Toast.makeText(this, "Whatsnew text reloaded", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (itemId == R.id.action_tts_speak) {
            return true;
        }
        if (itemId == R.id.action_local_info) {
            // Flips debug_local_info and the item's check mark together. An unreadable preference
            // counts as false, so that tap turns it on.
            boolean localInfo = false;
            try {
                localInfo = ((SharedPreferences) CwApplication.prefStore.target).getBoolean("debug_local_info", false);
            }
            catch (RuntimeException ex) {}
            if (localInfo) {
                menuItem.setChecked(false);
                PrefsHelper.commitBoolean((SharedPreferences) CwApplication.prefStore.target, "debug_local_info", false);
            }
            else {
                menuItem.setChecked(true);
                PrefsHelper.commitBoolean((SharedPreferences) CwApplication.prefStore.target, "debug_local_info", true);
            }
            return true;
        }
        if (itemId == R.id.action_save_audio) {
            // Toggles the static recordAudio flag and keeps the check mark in step;
            // onCreateOptionsMenu restores the mark from the same flag.
            if (CwApplication.recordAudio) {
                menuItem.setChecked(false);
                CwApplication.recordAudio = false;
                return true;
            }
            menuItem.setChecked(true);
            CwApplication.recordAudio = true;
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
    @Override
    public final void onPause() {
        super.onPause();
        this.app.textSettings.text = this.outputView.getText().toString();
        if (this.isFinishing()) {
            this.app.pausePlayback();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        this.updateWpmSeekBar();
        this.updateMenuVisibility();
    }
    @Override
    public final void onStateChanged(final int state, final int cause) {
        final int stateIndex = androidx.fragment.app.StateCodes.ordinal(state);
        boolean keepScreenOn = false;
        if (stateIndex != 0) {
            if (stateIndex != 1) {
                if (stateIndex == 2 || stateIndex == 3) {
                    if (this.optionsMenu != null) {
                        this.optionsMenu.findItem(R.id.action_play).setIcon(R.drawable.ic_play_arrow_white_24dp);
                    }
                    // FLAG_KEEP_SCREEN_ON is set only while playing and
                    // only if keep_screen_on is on, and cleared in every other state.
                    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // Cause index 1 shows the char-limit message, and index 2 shows the warnings
                    // with a MasterActivityTask carrying 1. Any other cause opens the termination
                    // dialog, unforced, only when the raw state is 4.
                    final int causeIndex = androidx.fragment.app.StateCodes.ordinal(cause);
                    if (causeIndex == 1) {
                        final Resources resources = this.getResources();
                        final PrefsHandler prefStore = CwApplication.prefStore;
                        // The limit shown is 10 when debug_short_char_limit is set and 1000
                        // otherwise, with 1000 also used when prefStore is null or the read
                        // throws.
                        int charLimit;
                        if (prefStore != null) {
                            boolean shortCharLimit = false;
                            try {
                                shortCharLimit = ((SharedPreferences) prefStore.target).getBoolean("debug_short_char_limit", false);
                            }
                            catch (RuntimeException ex) {}
                            if (shortCharLimit) {
                                charLimit = 10;
                            }
                            else {
                                charLimit = 1000;
                            }
                        }
                        else {
                            charLimit = 1000;
                        }
                        ActionCallback.showMessage(this, resources.getString(R.string.gopro_reached_char_limit, Integer.valueOf(charLimit)), new ActivityRunnable(this, 1));
                    }
                    else if (causeIndex == 2) {
                        ActionCallback.showWarnings(this, ActionCallback.collectWarnings(), new MasterActivityTask(this, 1), false);
                    }
                    else if (state == 4) {
                        this.showTerminationDialog(false);
                    }
                }
            }
            else {
                if (this.optionsMenu != null) {
                    this.optionsMenu.findItem(R.id.action_play).setIcon(R.drawable.ic_skip_next_white_24dp);
                }
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        else {
            if (this.optionsMenu != null) {
                this.optionsMenu.findItem(R.id.action_play).setIcon(R.drawable.ic_pause_white_24dp);
            }
            try {
                keepScreenOn = ((SharedPreferences) CwApplication.prefStore.target).getBoolean("keep_screen_on", false);
            }
            catch (RuntimeException ex) {}
            if (keepScreenOn) {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }
    @Override
    public final void onTextOutput(final String text, final boolean replace) {
        if (replace) {
            this.outputView.setText(text);
        }
        else {
            this.outputView.append(text);
        }
        // getLayout returns null before the first layout pass, and no scrolling happens then.
        // Otherwise the view scrolls so its last line sits at the bottom: scrollY is the top of
        // the line after the last one minus the view height, e.g. 900 px of text in a 600 px view
        // gives 300. Shorter text scrolls back to 0.
        final Layout layout = this.outputView.getLayout();
        if (layout != null) {
            final int scrollY = layout.getLineTop(this.outputView.getLineCount()) - this.outputView.getHeight();
            if (scrollY > 0) {
                this.outputView.scrollTo(0, scrollY);
            }
            else {
                this.outputView.scrollTo(0, 0);
            }
        }
    }
    @Override
    public final synchronized void setupContent(final Bundle bundle) {
        super.setupContent(bundle);
        this.setContentView(R.layout.main);
        this.app = (CwApplication) this.getApplication();
        (this.outputView = (TextView) this.findViewById(R.id.outputTextArea)).setTextIsSelectable(true);
        this.statsView = (TextView) this.findViewById(R.id.statistics);
        // Extras are null when the activity is not started through startExercise, and both flags
        // then stay false.
        final BaseBundle extras = this.getIntent().getExtras();
        boolean playImmediately = false;
        if (extras != null) {
            playImmediately = extras.getBoolean("playImmediately");
        }
        boolean restartExercise = false;
        if (extras != null) {
            restartExercise = extras.getBoolean("restartExercise");
        }
        if (restartExercise) {
            this.app.closeAudioFile();
        }
        this.maxWpm = CwApplication.prefStore.getWpmMax();
        final Toolbar toolbar = (Toolbar) this.findViewById(R.id.master_toolbar);
        this.setSupportActionBar(toolbar);
        final ActionBar actionBar = this.getSupportActionBar();
        // An action bar is required here, and updateRuntimeInfo throws in the same way without
        // one.
        if (actionBar == null) {
            throw new IllegalStateException("MasterActivity.onCreate, getSupportActionBar() returned null");
        }
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.addOnLayoutChangeListener(new LayoutWidthListener(this));
        // Restores the text saved by onPause; before any save it is null and the view starts
        // empty.
        final String text = this.app.textSettings.text;
        if (text == null) {
            this.outputView.setText("");
        }
        else {
            this.outputView.setText(text);
        }
        this.outputView.setTextSize(CwApplication.prefStore.getFontsize());
        this.updateRuntimeInfo();
        (this.wpmLockButton = (ImageButton) this.findViewById(R.id.wpmSeekBarLock)).setOnLongClickListener(new LockToggleListener(this));
        this.wpmLockButton.setOnClickListener(new ClickDispatcher(7, this));
        (this.wpmSeekBar = (SeekBar) this.findViewById(R.id.wpmSeekBar)).setMax(this.maxWpm - CwApplication.prefStore.getWpmMin());
        this.updateWpmSeekBar();
        this.wpmSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
        this.wpmSeekBar.setOnTouchListener(new TouchDispatcher(2, this));
        // The lock icon follows wpmLocked, which the constructor sets to true.
        this.wpmLockButton.setImageResource(this.wpmLocked ? R.drawable.ic_lock_black_48dp : R.drawable.ic_lock_open_black_48dp);
        this.updateMenuVisibility();
        // With playImmediately, a raw state of 3 or 4 starts a fresh exercise. Any other state
        // reattaches this activity as listener, and a state of 2 goes on to togglePlayback.
        if (playImmediately) {
            final int state = this.app.state;
            if (state != 3 && state != 4) {
                this.app.setListener(this);
                if (this.app.state == 2) {
                    this.togglePlayback();
                }
            }
            else {
                this.confirmAndStart();
            }
        }
    }
    /**
     * Recomputes the subtitle and the statistics line. pauseStart moves to now only when app.state
     * is 1; in other states the subtitle stays at the last stored pauseStart.
     */
    public final void updateRuntimeInfo() {
        final long currentTimeMillis = System.currentTimeMillis();
        if (this.app.state == 1) {
            this.app.pauseStart = currentTimeMillis;
        }
        // Elapsed time is pauseStart minus firstTime minus the summed pauses in lastTapTime,
        // truncated to whole seconds. Example: 150999 ms gives 150 s, shown as 2:30, and 65 s is
        // shown as 1:05 after the zero pad.
        final int elapsed = (int) ((this.app.pauseStart - this.app.firstTime - this.app.lastTapTime) / 1000L);
        final int elapsedMinutes = elapsed / 60;
        final int elapsedSeconds = elapsed % 60;
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar == null) {
            throw new IllegalStateException("MasterActivity.updateRuntimeInfo, getSupportActionBar() returned null");
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(Integer.toString(elapsedMinutes));
        sb.append(":");
        String secondsPad;
        if (elapsedSeconds < 10) {
            secondsPad = "0";
        }
        else {
            secondsPad = "";
        }
        sb.append(secondsPad);
        sb.append(Integer.toString(elapsedSeconds));
        actionBar.setSubtitle(sb.toString());
        final TimingStats counters = CwApplication.timingStats;
        final SoundGenerator keyer = this.app.keyer;
        // Speed uses the keyer's activeSettings, falls back to its settings, and is 0.0 when both
        // are null.
        ExerciseConfig exerciseConfig = keyer.activeSettings;
        if (exerciseConfig == null) {
            exerciseConfig = keyer.settings;
        }
        double speed;
        if (exerciseConfig != null) {
            final double wpm = exerciseConfig.wpm;
            // Speed from the gap settings: d = dahUnits*4 + 19 + pauseUnits*4 + spaceUnits, speed =
            // 50 / d * wpm. With gaps 2, 1, 0: d = 8 + 19 + 4 = 31, so speed = 1.61 *
            // wpm.
            final double units = exerciseConfig.dahUnits * 4.0 + 10.0 + 9.0;
            final double unitsWithPause = exerciseConfig.pauseUnits * 4.0 + units;
            speed = 50.0 / (exerciseConfig.spaceUnits * 1.0 + unitsWithPause) * wpm;
        }
        else {
            speed = 0.0;
        }
        // Any nonzero speed unit counts as cpm here and scales both S and R by 5, e.g. 12.0 wpm
        // shows as 60.0 cpm.
        final int speedUnit = CwApplication.prefStore.getSpeedUnit();
        boolean isWpm = true;
        if (speedUnit != 0) {
            isWpm = false;
        }
        double rateFactor = 1.0;
        if (!isWpm) {
            rateFactor = 5.0;
        }
        String unitName;
        if (isWpm) {
            unitName = "wpm";
        }
        else {
            unitName = "cpm";
        }
        // Sent time is the three timing totals added up and rounded to the nearest second by
        // adding 0.5 before the cast, then split into hours, minutes and seconds, e.g. 3725.4
        // gives 01:02:05. C is padded to four digits, e.g. 0042.
        final int sentTime = (int) (counters.charTime + counters.interCharTime + counters.interWordTime + 0.5);
        final int sentSeconds = sentTime % 60;
        final int sentMinutes = sentTime / 60 % 60;
        final int sentHours = sentTime / 3600;
        final StringBuilder sb2 = new StringBuilder();
        sb2.append("T=");
        final StringBuilder sb3 = new StringBuilder();
        sb3.append(String.format("%02d", sentHours));
        sb3.append(":");
        sb3.append(String.format("%02d", sentMinutes));
        sb3.append(":");
        sb3.append(String.format("%02d", sentSeconds));
        sb2.append(sb3.toString());
        sb2.append(" C=");
        sb2.append(String.format("%04d", counters.charCount));
        sb2.append(" S=");
        sb2.append(String.format("%4.1f", speed * rateFactor));
        sb2.append(unitName);
        sb2.append(" R=");
        // Characters plus word gaps per minute of sent time, divided by 5. For example 300 counted
        // over 60 s gives 300 per minute, or 60.0 wpm. The sentCount > 0 check keeps an empty exercise
        // at 0.0.
        final int sentCount = counters.charCount + counters.interWordCount;
        double rate;
        if (sentCount > 0) {
            rate = 60.0 * (sentCount / (counters.charTime + counters.interCharTime + counters.interWordTime));
        }
        else {
            rate = 0.0;
        }
        // R is divided by 5 before the unit factor, so in cpm mode the 5s cancel and R shows the
        // raw count per minute.
        sb2.append(String.format("%4.1f", rate / 5.0 * rateFactor));
        sb2.append(unitName);
        this.statsView.setText(sb2.toString());
    }
}
