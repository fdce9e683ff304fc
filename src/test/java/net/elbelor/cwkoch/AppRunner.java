package net.elbelor.cwkoch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.billing.TtsEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as Android does (the Application, then the manifest's launcher activity) and drives it by steps,
 * one a line, from the file named by -Dsteps; after each step it prints the screen.
 * Steps: click ID | longclick ID | menu ID | type ID TEXT | row ID N | rowclick ID N VIEWID | pick ID (context menu item)
 * | tap ID N | dialog positive|negative|neutral | result URI | permission grant|deny | back | pref KEY VALUE (true/false store a
 * boolean) | wait MS. IDs are resource id names.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the app starts once the kept settings are on disk
public class AppRunner {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The activities started for a result, which goes back to the one below when they finish. */
    private final java.util.Set<Activity> forResult = new java.util.HashSet<>();
    private int toasts;
    /** Intents started that name no screen of the app, e.g. a web page's, printed with the step's screen. */
    private final StringBuilder started = new StringBuilder();

    @Test
    public void run() throws Exception {
        // the track takes samples in real time, as a device's does (22050 16-bit samples a second)
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            try {
                Thread.sleep(data.length * 1000L / 44100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        String file = System.getProperty("steps", "");
        BufferedReader in = new BufferedReader(file.isEmpty() ? new java.io.StringReader("") : new java.io.FileReader(file));
        String line;
        // Leading pref steps are settings kept from an earlier run: they are in the app's preferences file when it starts.
        Map<String, Object> kept = new HashMap<>();
        while ((line = in.readLine()) != null && (line.trim().isEmpty() || line.trim().startsWith("#") || line.trim().startsWith("pref "))) {
            if (line.trim().startsWith("pref ")) {
                String[] s = line.trim().split("\\s+", 3);
                kept.put(s[1], value(s));
            }
        }
        String pkg = R.class.getPackage().getName();
        Path prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists(pkg + "-dataDir").resolve("shared_prefs");
        Files.createDirectories(prefs);
        try (OutputStream out = Files.newOutputStream(prefs.resolve(pkg + "_preferences.xml"))) {
            com.android.internal.util.XmlUtils.writeMapXml(kept, out);
        }
        Context app = RuntimeEnvironment.getApplication();
        if (!prefs.toFile().getParentFile().equals(app.getDataDir())) throw new AssertionError("data folder moved: " + app.getDataDir());
        launch();
        settle();
        print("start");
        for (; line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            step(line.split("\\s+", 3));
            settle();
            print(line);
        }
    }

    /** The value of a pref step: true/false a boolean, anything else a string. */
    private static Object value(String[] s) {
        String v = s.length > 2 ? s[2] : "";
        return v.equals("true") || v.equals("false") ? (Object) Boolean.valueOf(v) : v;
    }

    private static void pref(Context c, String[] s) {
        SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(c).edit();
        Object v = value(s);
        if (v instanceof Boolean) e.putBoolean(s[1], (Boolean) v); else e.putString(s[1], (String) v);
        e.commit();
    }

    private Activity top() { return stack.peek().get(); }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Opens the manifest's launcher activity, as the app's icon does. */
    private void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private void step(String[] s) throws Exception {
        Activity a = top();
        switch (s[0]) {
            case "click": find(s[1]).performClick(); break;
            case "longclick": find(s[1]).performLongClick(); break;
            case "type": {
                View v = find(s[1]);
                String text = s.length > 2 ? s[2] : "";
                if (v instanceof NumberPicker) {
                    // a turn of the wheel to that value, which tells the picker's listener as the user's does
                    java.lang.reflect.Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                    turn.setAccessible(true);
                    turn.invoke(v, Integer.parseInt(text), true);
                } else ((TextView) v).setText(text);
                break;
            }
            case "row": {
                // "row dialog N" picks from the open dialog's list, e.g. a list setting's choices
                AbsListView list = s[1].equals("dialog") ? ((android.app.AlertDialog) dialog()).getListView() : (AbsListView) find(s[1]);
                int n = Integer.parseInt(s[2]);
                list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
                break;
            }
            case "rowclick": {
                // clicks the view ID of row N as laid out on a phone's screen, e.g. a row's menu button
                AbsListView list = (AbsListView) find(s[1]);
                String[] r = s[2].split("\\s+");
                int n = Integer.parseInt(r[0]);
                list.setSelection(n);
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                list.getChildAt(n - list.getFirstVisiblePosition()).findViewById(id(r[1])).performClick();
                break;
            }
            case "pick": {
                // an item of the open context menu
                android.widget.ListView items = ((android.app.AlertDialog) dialog()).getListView();
                for (int i = 0; i < items.getAdapter().getCount(); i++)
                    if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == id(s[1]))
                        items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                break;
            }
            case "tap": {
                // a touch on child N of a view group, e.g. a prosign button
                ViewGroup group = (ViewGroup) find(s[1]);
                View c = group.getChildAt(Integer.parseInt(s[2]));
                float x = (c.getLeft() + c.getRight()) / 2f, y = (c.getTop() + c.getBottom()) / 2f;
                long t = android.os.SystemClock.uptimeMillis();
                group.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                group.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
                break;
            }
            case "menu": {
                int id = id(s[1]);
                Toolbar bar = toolbar(a.getWindow().getDecorView());
                Menu menu = bar == null ? null : bar.getMenu();
                if (menu != null && menu.findItem(id) != null && !menu.findItem(id).isVisible()) System.out.println("menu item not shown: " + s[1]);
                else if (menu == null || menu.findItem(id) == null || !menu.performIdentifierAction(id, 0)) shadowOf(a).clickMenuItem(id);
                break;
            }
            case "dialog": {
                int which = s[1].equals("positive") ? -1 : s[1].equals("negative") ? -2 : -3;
                Dialog d = dialog();
                if (d instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
                else ((android.app.AlertDialog) d).getButton(which).performClick();
                break;
            }
            case "result": {
                Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
                shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse(s[1])));
                break;
            }
            case "permission": {
                // the system's answer to the last permission request
                ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
                boolean grant = s[1].equals("grant");
                if (grant) shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
                else shadowOf(a.getApplication()).denyPermissions(asked.requestedPermissions);
                int[] results = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                break;
            }
            case "back": {
                // the back key goes to an open dialog first
                Dialog d = dialog();
                if (d != null) d.onBackPressed(); else a.onBackPressed();
                break;
            }
            case "pref": pref(a, s); break;
            case "wait":
                for (long t = Long.parseLong(s[1]); t > 0; t -= 20) {
                    Thread.sleep(20);
                    ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
                break;
            default: System.out.println("unknown step: " + s[0]);
        }
    }

    /** Follows started activities and finished ones, as the system would. */
    private void settle() throws Exception {
        for (int guard = 0; guard < 10; guard++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next != null && TextToSpeech.Engine.ACTION_CHECK_TTS_DATA.equals(next.getAction())) {
                // the phone's speech engine has its voice data
                shadowOf(top()).receiveResult(next, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
                speechEngine(CwApplication.ttsEngine);
            } else if (next != null && next.getComponent() != null) {
                ShadowActivity.IntentForResult asked = shadowOf(top()).peekNextStartedActivityForResult();
                stack.peek().pause().stop();
                open(next);
                if (asked != null && asked.intent.filterEquals(next)) forResult.add(top());
            } else if (next != null) {
                started.append("started: ").append(next.getAction()).append(' ').append(next.getData()).append('\n');
            } else if (top().isFinishing() && stack.size() == 1) {
                // the first screen closed: the user opens the app again from its icon
                stack.pop().pause().stop().destroy();
                launch();
            } else if (top().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                if (forResult.remove(done))
                    shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                stack.peek().restart().resume();
            } else return;
        }
    }

    /** Height of the square wave that stands for speech. */
    static final short SPEECH = 2000;

    /**
     * Robolectric's TextToSpeech stands for the phone's engine, which reports that it is ready and
     * writes a WAV for each text (in English): here 1000 samples of a square wave a character (mono,
     * 16 bits, 22050 Hz).
     */
    static void speechEngine(TtsEngine engine) {
        TextToSpeech tts = engine.textToSpeech;
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.ENGLISH);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            public void onStart(String id) {
            }
            public void onDone(String id) {
                int n = 1000 * shadowOf(tts).getLastSynthesizeToFileText().length();
                ByteBuffer wav = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
                wav.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                        .putShort((short) 1).putInt(22050).putInt(44100).putShort((short) 2).putShort((short) 16)
                        .put("data".getBytes()).putInt(2 * n);
                for (int i = 0; i < n; i++) wav.putShort(i % 20 < 10 ? SPEECH : (short) -SPEECH);
                try (FileOutputStream out = new FileOutputStream(TtsEngine.voiceFile(Integer.parseInt(id)))) {
                    out.write(wav.array());
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
                engine.progressListener.onDone(id);
            }
            public void onError(String id) {
                engine.progressListener.onError(id);
            }
        });
    }

    /** The open dialog of the top activity (or of no activity, as a context menu's), if any. */
    private Dialog dialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context c = shown.get(i).getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (shown.get(i).isShowing() && (c == top() || !(c instanceof Activity))) return shown.get(i);
        }
        return null;
    }

    private View find(String name) {
        int id = id(name);
        Dialog d = dialog();
        View v = d != null ? d.findViewById(id) : null;
        return v != null ? v : top().findViewById(id);
    }

    private int id(String name) {
        Context c = top();
        int id = c.getResources().getIdentifier(name, "id", c.getPackageName());
        return id != 0 ? id : c.getResources().getIdentifier(name, "id", "android");
    }

    private static Toolbar toolbar(View v) {
        if (v instanceof Toolbar) return (Toolbar) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Toolbar t = toolbar(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        return null;
    }

    private void print(String step) {
        Activity a = top();
        StringBuilder out = new StringBuilder("== ").append(step).append('\n').append("activity: ").append(a.getClass().getSimpleName());
        CharSequence title = a.getTitle(), subtitle = null;
        if (a instanceof AppCompatActivity && ((AppCompatActivity) a).getSupportActionBar() != null) {
            title = ((AppCompatActivity) a).getSupportActionBar().getTitle();
            subtitle = ((AppCompatActivity) a).getSupportActionBar().getSubtitle();
        }
        out.append("\ntitle: ").append(title).append("\nsubtitle: ").append(subtitle).append('\n');
        views(a.getWindow().getDecorView(), out, "  ");
        Dialog d = dialog();
        if (d != null) {
            out.append("dialog:\n");
            views(d.getWindow().getDecorView(), out, "  ");
        }
        out.append(started);
        started.setLength(0);
        for (int n = ShadowToast.shownToastCount(); toasts < n; toasts++) out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        System.out.print(out);
    }

    private static void views(View v, StringBuilder out, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String name = "-";
            try { name = v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException ignored) { }
            out.append(indent).append(name).append(": ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out, indent);
    }
}
