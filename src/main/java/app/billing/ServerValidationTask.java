/*
 * Builds a purchase validation request, posts it to a server chosen by debug preferences, and
 * reports the result to the billing manager's handler. Success sends message 1 with the server
 * response and the purchase. The two error outcomes send message 2 with the error text. Any other
 * outcome, and any exception, sends no message at all.
 */
package app.billing;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import app.content.InAppRequest;
import app.prefs.PrefsHandler;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.PurchaseProActivity;
import runtime.RequestFactory;

/** Sends a purchase to the validation server and posts the outcome to the billing handler. */
public final class ServerValidationTask implements Runnable {
    public final BillingManager billing;
    public final String sku;
    public final String token;
    public final Purchase purchase;

    public ServerValidationTask(BillingManager billing, String sku, String token, Purchase purchase) {
        this.billing = billing;
        this.sku = sku;
        this.token = token;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        String sku = this.sku;
        String token = this.token;
        Purchase purchase = this.purchase;
        BillingManager billing = this.billing;
        // Every message goes to this handler, so the outcome is handled on the handler's own
        // looper thread, not on the thread running this task.
        Handler handler = billing.handler;
        try {
            androidx.emoji2.text.MultiModeHolder response = new androidx.emoji2.text.MultiModeHolder(15, false);
            response.c = null;
            response.d = null;
            // Every request field is cleared first and then filled below; callsign stays null when
            // no activity is attached.
            InAppRequest request = new InAppRequest();
            request.language = null;
            request.version = null;
            request.uid = null;
            request.callsign = null;
            request.googleJson = null;
            request.googleJsonSignature = null;
            request.inAppReqType = 1;
            request.uid = CwApplication.instance.uid;
            PrefsHandler prefStore = CwApplication.prefStore;
            boolean debugLocalInfo = false;
            boolean forceEnglish = false;
            // A missing or unreadable force_english setting counts as false, so the device
            // locale's language is sent.
            try {
                forceEnglish = ((SharedPreferences) prefStore.target).getBoolean("force_english", false);
            } catch (RuntimeException ignored) {
            }
            request.language = forceEnglish ? "en" : CwApplication.instance.getResources().getConfiguration().locale.getLanguage();
            request.version = Long.toString(CwApplication.versionCode);
            PurchaseProActivity activity = billing.activity;
            // billing.activity may be null when this runs, and then the request carries no
            // callsign.
            if (activity != null) {
                request.callsign = activity.callsignField.getText().toString();
            }
            // googleJson receives the sku and googleJsonSignature the token, exactly as passed to
            // the constructor.
            request.googleJson = sku;
            request.googleJsonSignature = token;
            RequestFactory requestFactory = new RequestFactory();
            PrefsHandler debugPrefStore = CwApplication.prefStore;
            // As with force_english, any RuntimeException while reading debug_local_info leaves it
            // false and selects the normal server.
            try {
                debugLocalInfo = ((SharedPreferences) debugPrefStore.target).getBoolean("debug_local_info", false);
            } catch (RuntimeException ignored) {
            }
            String url;
            // When debug_local_info is on, the host comes from debug_local_host, falling back to a
            // fixed default host.
            if (debugLocalInfo) {
                url = "http://" + ((SharedPreferences) debugPrefStore.target).getString("debug_local_host", "10.0.2.2") + "/cw/cwinapp.php";
            } else {
                url = "https://www.cwtrainer.example/cw/cwinapp.php";
            }
            Log.d("CW_TRAINER", "DEBUG_BILLING - executeServerValidation - STARTED - URL: ".concat(url));
            int result = requestFactory.postRequest(url, request, response);
            PurchaseInfo info = new PurchaseInfo();
            // The int result of postRequest is mapped to an outcome of 0, 1 or 2; the log labels
            // below name them updated, not updated and error.
            int outcome = androidx.fragment.app.StateCodes.ordinal(result);
            // Outcome 0 takes the success path at the bottom. Outcomes 1 and 2 both post message 2
            // with the text from providerAuthority and differ only in the log line.
            if (outcome != 0) {
                if (outcome != 1) {
                    if (outcome != 2) {
                        // Any outcome other than 0, 1 or 2 returns without posting a message.
                        return;
                    }
                    Log.d("CW_TRAINER",
                            "DEBUG_BILLING - executeServerValidation - Received WRR_ERROR: " + (String) requestFactory.providerAuthority);
                    info.errorMessage = (String) requestFactory.providerAuthority;
                    handler.obtainMessage(2, info).sendToTarget();
                    return;
                }
                Log.d("CW_TRAINER", "DEBUG_BILLING - executeServerValidation - Received WRR_NOT_UPDATED");
                info.errorMessage = (String) requestFactory.providerAuthority;
                handler.obtainMessage(2, info).sendToTarget();
                return;
            }
            Log.d("CW_TRAINER", "DEBUG_BILLING - executeServerValidation - Received WRR_UPDATED");
            info.serverResponse = (String) response.c;
            // The purchase is attached only on success; error messages carry only errorMessage.
            info.purchase = purchase;
            handler.obtainMessage(1, info).sendToTarget();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
