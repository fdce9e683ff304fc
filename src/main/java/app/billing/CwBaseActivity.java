package app.billing;

import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import d.d_2;
import d.h_2;
import d.i_2;
import d.j_2;
import j.u_2;
import z.d1_2;
import z.e1_2;
import z.f1_2;
import z.y_2;

import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.R;
import net.elbelor.cwkoch.WelcomeActivty;

public abstract class CwBaseActivity extends j_2 {

    public static d_2 handler;

    public CwBaseActivity() {
        u_2 fileStore = (u_2) f.c;
        fileStore.e("androidx:appcompat", new h_2(this));
        k(new i_2(this));
    }

    /**
     * Relies on handler set by onCreate, so it fails on null until an activity has been created.
     */
    public static void postMessage(String key, String message) {
        StringPair stringPair = new StringPair();
        stringPair.key = key;
        stringPair.value = message;
        handler.obtainMessage(2001, stringPair).sendToTarget();
    }

    @Override
    public final synchronized void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new activity replaces the shared handler, so posted messages go to the most
        // recently created one.
        handler = new d_2(this, Looper.getMainLooper(), 4);
        // Subclasses set up their layout here, before root_layout is looked up.
        setupContent(savedInstanceState);

        View view = findViewById(R.id.root_layout);
        // A layout without root_layout gets no inset padding and no appearance change.
        if (view != null) {
            RootPaddingInsetsListener listener = new RootPaddingInsetsListener();
            y_2.u(view, listener);
            Window window = getWindow();
            window.getDecorView();
            int sdk = Build.VERSION.SDK_INT;

            // insets controller for this API level; the welcome screen gets the other appearance
            (sdk >= 30 ?
                    new f1_2(window) :
                    (sdk >= 26 ?
                            new e1_2(window) :
                            new d1_2(window))).h(!(this instanceof WelcomeActivty));
        }
    }

    public synchronized void setupContent(Bundle savedInstanceState) { }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks the resumed activity; onPause resets it to null.
        CwApplication.kochRunner = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        CwApplication.kochRunner = null;
    }
}
