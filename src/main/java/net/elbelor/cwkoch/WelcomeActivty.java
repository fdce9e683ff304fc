/*
 * Runs the welcome screen and starts the app-wide services it depends on, sharing their state
 * through static fields of CwApplication. setupContent wires the menu views and may show a
 * phone-state rationale. It also starts a TTS data check, creates the MasterInfoUpdater, and
 * builds the single BillingManager and its connection. onStart rotates the hint shown and onResume
 * refreshes the version label; both offer the info message, which appears only while
 * masterInfoStale is false. onActivityResult finishes the TTS check begun with request code 1001.
 * onRequestPermissionsResult stores a denial for request code 1, and onDestroy saves the usage
 * statistics as JSON in the preferences.
 */
package net.elbelor.cwkoch;

import app.prefs.PrefsHandler;

import data.DataHolder;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.JsonWriter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.PrefsHelper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import callback.ActivityAction;

import actions.ActionCallback;

import purchases.PendingPurchasesConfig;

import java.io.StringWriter;

import app.billing.MultiHandler;
import app.billing.TtsEngine;
import app.billing.WelcomeMenuClickListener;
import app.billing.MasterInfoUpdater;
import app.billing.CwBaseActivity;
import app.billing.ClickActionListener;
import app.billing.BillingRetryTask;
import app.billing.BillingManager;

import app.content.HintOrTip;
import app.content.ContentList;

import dialog.StatsOrReadback;
import billingclient.ExtendedBillingConnection;
import billingclient.BillingConnection;

public class WelcomeActivty extends CwBaseActivity {

    @Override
    public final void setupContent(Bundle savedInstanceState) {
        synchronized (this) {}
        setContentView(R.layout.welcome);

        updateVersionLabel();

        // Explain why the phone state permission is wanted, unless the user has already denied it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            PrefsHandler prefStore = CwApplication.prefStore;
            boolean denied = false;
            try {
                // Any RuntimeException while reading leaves denied false, so the rationale is
                // shown rather than skipped.
                denied = ((SharedPreferences) prefStore.target).getBoolean("cwapp_pref_phone_state_denied", false);
            } catch (RuntimeException e) {}
            if (!denied) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getText(R.string.phone_state_permission_rationale));
                builder.setTitle(getText(R.string.phone_state_permission_rationale_title));
                ActivityAction okAction = new ActivityAction(3, this);
                builder.setPositiveButton(getText(R.string.phone_state_permission_rationale_ok), okAction);
                builder.create().show();
            }
        }

        View view;

        // Each view is checked for null so a layout may leave it out; welcome_gopro below is not
        // checked and must exist.
        view = findViewById(R.id.welcome_configure);
        if (view != null) view.setOnClickListener(
                new WelcomeMenuClickListener(this, 0));

        view = findViewById(R.id.welcome_info);
        if (view != null) view.setOnClickListener(
                new WelcomeMenuClickListener(this, 1));

        view = findViewById(R.id.welcome_start);
        if (view != null) view.setOnClickListener(new ClickActionListener(1));

        view = findViewById(R.id.welcome_choose);
        if (view != null) view.setOnClickListener(
                new WelcomeMenuClickListener(this, 2));

        view = findViewById(R.id.welcome_hints);
        if (view != null) view.setOnClickListener(
                new WelcomeMenuClickListener(this, 3));

        view = findViewById(R.id.welcome_gopro);
        view.setOnClickListener(new ClickActionListener(2));

        TtsEngine ttsEngine = CwApplication.ttsEngine;
        // The flag is set before launching, so the TTS check starts at most once while
        // ttsEngine keeps it. Request code 1001 must match onActivityResult.
        if (!ttsEngine.autoSpeak) {
            ttsEngine.autoSpeak = true;
            try {
                Intent intent = new Intent();
                intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                startActivityForResult(intent, 1001);
            } catch (Exception e) {
                Log.e("CW_TRAINER", "TTS_DEBUG - ACTION_CHECK_TTS_DATA exception", e);
            }
            Log.d("CW_TRAINER", "TTS_DEBUG - Checking for TTS...");
        }

        // The updater is started once and kept in a static field, so recreating this activity does
        // not start another.
        if(MasterInfoUpdater.instance == null) {
            MasterInfoUpdater.instance = new MasterInfoUpdater();
            MasterInfoUpdater.instance.start();
        }

        // The billing manager is created only once and kept in CwApplication.billingManager, so
        // later creations of this activity reuse it.
        if (CwApplication.billingManager == null) {
            BillingManager billingManager = new BillingManager();
            CwApplication.billingManager = billingManager;
            CwApplication application = CwApplication.instance;
            androidx.emoji2.text.f_2 config = new androidx.emoji2.text.f_2(application);
            // The state is set on the manager before its connection object is built.
            billingManager.connectionState = 1;
            config.a = new PendingPurchasesConfig();
            config.c = billingManager;
            // These checks stop setup with an exception before any connection is created if the
            // context, listener or pending config is missing.
            if (application == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            } else if ((BillingManager) config.c == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            } else if ((PendingPurchasesConfig) config.a == null) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            } else {
                ((PendingPurchasesConfig) config.a).getClass();
                BillingConnection setup;
                // config.c was set to billingManager just above, so this listener branch is the
                // one taken; the result of config.a() then chooses ExtendedBillingConnection over
                // BillingConnection.
                if ((BillingManager) config.c != null) {
                    PendingPurchasesConfig pending = (PendingPurchasesConfig) config.a;
                    BillingManager listener = (BillingManager) config.c;
                    if (config.a()) {
                        setup = new ExtendedBillingConnection(pending, application, listener, config);
                    } else {
                        setup = new BillingConnection(pending, application, listener, config);
                    }
                } else {
                    PendingPurchasesConfig pending = (PendingPurchasesConfig) config.a;
                    if (config.a()) {
                        setup = new ExtendedBillingConnection(pending, application, config);
                    } else {
                        setup = new BillingConnection(pending, application, config);
                    }
                }
                // The client is stored before startConnection, so later code sees a non-null
                // billingClient even while connecting.
                billingManager.billingClient = setup;
                setup.startConnection(new PrefsHandler(27, billingManager));
            }
        }

        BillingManager billingManager = CwApplication.billingManager;
        // Dangling purchases are checked only once a client exists; onResume repeats the same
        // check.
        if (billingManager.billingClient != null) {
            billingManager.executeServiceRequest(new BillingRetryTask(billingManager, false), "checkDanglingPurchases");
        }
    }

    public static final int DEFAULT_VALUE = 0;

    // Set the version label using the stored application version.

    public final void updateVersionLabel() {
        TextView textView;

        textView = (TextView) findViewById(R.id.welcome_version);
        textView.setText(new StringBuilder()
                .append(getResources().getString(R.string.version_prefix))
                .append(" ")
                .append(CwApplication.versionName)
                .append(CwApplication.isDebuggable ? "d" : "")
                .append(CwApplication.isProVersion() ? " (PRO)" : "")
                .toString());
        View goProView = findViewById(R.id.welcome_gopro);
        if (goProView != null)
            if(CwApplication.isProVersion()) goProView.setVisibility(View.GONE);
            else goProView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilt each time the activity comes to the front, so a change in pro state shows up in
        // the label and the go-pro view.
        updateVersionLabel();
        showInfoMessage();
        BillingManager billingManager = CwApplication.billingManager;
        if (billingManager.billingClient != null) {
            billingManager.executeServiceRequest(new BillingRetryTask(billingManager, false), "checkDanglingPurchases");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Show the next hint of the list; the index of the one shown last time is kept
        // in the preferences.
        View hintsView = findViewById(R.id.welcome_hints);
        // hints stays null when master info has not been loaded or its list is empty, and the
        // panel is then hidden.
        ContentList hints = null;
        DataHolder masterInfo = CwApplication.instance.masterInfo;
        if(masterInfo != null) {
            ContentList content = (ContentList) masterInfo.hintsAndTips;
            if(content.items.size() != 0) hints = content;
        }
        if (hints == null) {
            // No hints available, so hide the panel
            hintsView.setVisibility(View.GONE);
        } else {
            PrefsHandler prefStore = CwApplication.prefStore;
            // A missing or unparsable stored value leaves lastHint at 0, so the hint shown is
            // index 1, or 0 when there is only one hint.
            int lastHint = 0;
            try {
                lastHint = Integer.parseInt(((SharedPreferences) prefStore.target).getString("cwapp_current_hint", "0"));
            } catch (RuntimeException e) {}
            int currentHint = lastHint + 1;
            // Wraps around at the end of the list: with five hints and a stored "4", currentHint 5
            // is out of range and becomes 0.
            if (currentHint < 0 || currentHint >= hints.items.size()) {
                currentHint = 0;
            }
            // The chosen index is saved with commit, so the next start moves on from this hint.
            SharedPreferences.Editor editor = ((SharedPreferences) CwApplication.prefStore.target).edit();
            editor.putString("cwapp_current_hint", Integer.toString(currentHint));
            editor.commit();
            ((TextView) findViewById(R.id.welcome_hints_title))
                    .setText(getString(R.string.welcome_hints_title,
                            Integer.toString(((HintOrTip) hints.items.get(currentHint)).hintCode)));
            TextView hintsTextView = (TextView) findViewById(R.id.welcome_hints_text);
            hintsView.setVisibility(View.VISIBLE);
            hintsTextView.setText(ActionCallback.formatText(((HintOrTip) hints.items.get(currentHint)).title));
        }

        // Called in onStart too, so the message can appear as soon as master info is loaded;
        // masterInfoStale keeps it from showing twice.
        showInfoMessage();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // A denial, or an empty result array, stores the flag that setupContent reads to
                // skip the rationale.
                if(!((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))) {
                    // Remember the denial so that the rationale is not shown again
                    PrefsHelper.commitBoolean((SharedPreferences) CwApplication.prefStore.target, "cwapp_pref_phone_state_denied", true);
                }
                return;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Any failure while writing JSON or saving is only logged, and the stored statistics then
        // keep their previous value.
        MultiHandler statistics = CwApplication.instance.statistics;
        try {
            StatsOrReadback usageStatistics = (StatsOrReadback) statistics.value;
            StringWriter writer = new StringWriter();
            usageStatistics.writeTo(new JsonWriter(writer));
            String json = writer.toString();
            SharedPreferences.Editor editor = ((SharedPreferences) CwApplication.prefStore.target).edit();
            editor.putString("cwapp_stats", json);
            editor.commit();
        } catch (Exception e) {
            Log.e("CW_TRAINER", "Exception while calling jsonWrite on usageStatistics: " + e.toString());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        TtsEngine ttsEngine = CwApplication.ttsEngine;
        // 1001 is the request code used for the TTS check in setupContent; other codes are
        // ignored.
        if (requestCode == 1001) {
            // Any other result starts the voice data install.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                Log.d("CW_TRAINER", "TTS_DEBUG - TTS available, initializing TextToSpeech");
                // ttsEngine serves as the TextToSpeech init listener.
                ttsEngine.textToSpeech = new TextToSpeech(CwApplication.instance, ttsEngine);
                ttsEngine.textToSpeech.setOnUtteranceProgressListener(ttsEngine.progressListener);
                return;
            }
            // Reaching here means the result was not a pass, so the voice data install screen is
            // opened instead.
            Log.d("CW_TRAINER", "TTS_DEBUG - TTS not available, requested installation");
            try {
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            } catch (Exception e) {
                Log.e("CW_TRAINER", "TTS_DEBUG - ACTION_INSTALL_TTS_DATA exception", e);
            }
        }
    }

    public final void showInfoMessage() {
        // masterInfoStale is set once the message has been shown, so later calls show nothing
        // more.
        if (!CwApplication.masterInfoStale) {
            // Show the info message once, unless the user turned it off
            PrefsHandler prefStore = CwApplication.prefStore;
            boolean infoOff = false;
            try {
                infoOff = ((SharedPreferences) prefStore.target).getBoolean("cwapp_info_off", false);
            } catch (RuntimeException e) {}
            if(!infoOff) {
                DataHolder masterInfo = CwApplication.instance.masterInfo;
                // Empty master-info text counts as nothing to show and does not mark the message
                // as shown.
                if (masterInfo != null && !((String) masterInfo.text).isEmpty()) {
                    InfoActivity.showInfo(this,
                            getString(R.string.info_title),
                            (String) CwApplication.instance.masterInfo.text,
                            true);
                    CwApplication.masterInfoStale = true;
                }
            }
        }
    }
}
