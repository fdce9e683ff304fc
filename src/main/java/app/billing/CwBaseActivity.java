/*
 * Base for the app's activities, giving each the same setup and the same tracking of the current
 * activity. onCreate is final: it creates the shared UI handler, calls setupContent for the
 * subclass's layout and then, if the layout has root_layout, applies inset padding and the
 * status-bar icon style. onResume and onPause record which activity is currently in the
 * foreground.
 */
package app.billing;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import ui.UiHandler;

import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.R;
import net.elbelor.cwkoch.WelcomeActivty;

public abstract class CwBaseActivity extends AppCompatActivity {

    /**
     * Static and replaced by each onCreate, so messages go to the handler of the activity created
     * most recently.
     */
    public static UiHandler handler;

    /**
     * Needs at least one onCreate to have run first, because handler is null before that.
     */
    public static void postMessage(String key, String message) {
        StringPair stringPair = new StringPair();
        stringPair.key = key;
        stringPair.value = message;
        // Sends the key and message together as a StringPair in one message.
        handler.obtainMessage(2001, stringPair).sendToTarget();
    }

    @Override
    public final synchronized void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new UiHandler(this, Looper.getMainLooper(), 4);
        // Subclasses set their layout here; root_layout is looked up only after this call, so it
        // has to be part of that layout.
        setupContent(savedInstanceState);

        View view = findViewById(R.id.root_layout);
        if (view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view, new RootPaddingInsetsListener());
            Window window = getWindow();

            // insets controller of the window; the welcome screen gets the other appearance
            new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(!(this instanceof WelcomeActivty));
        }
    }

    public synchronized void setupContent(Bundle savedInstanceState) { }

    @Override
    public void onResume() {
        super.onResume();
        // Set only while this activity is resumed, and reset to null when it pauses.
        CwApplication.currentActivity = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        CwApplication.currentActivity = null;
    }
}
