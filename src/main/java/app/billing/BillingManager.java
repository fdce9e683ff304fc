package app.billing;

import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.PurchaseProActivity;
import net.elbelor.cwkoch.R;

import app.prefs.PrefsHandler;

import ui.UiHandler;

/**
 * Handles the interactions with Play Store through the billing library.
 */
public final class BillingManager implements PurchasesUpdatedListener {

    public s0.a_2 billingClient;

    /** A reference to PurchaseProActivity. This is used to set the status. */
    public PurchaseProActivity activity;

    /** Key of the in-app product in the Google Play Console. */
    public final String productId;

    /**
     * executeServiceRequest passes this value through StateCodes.ordinal, and the mapped result, not the raw
     * value, picks the branch.
     */
    public int connectionState = 1;

    public final UiHandler handler;

    /**
     * Initialise members.
     */
    public BillingManager() {
        productId = "trainer_pro";
        // The handler is bound to the main looper, so its messages run on the UI thread.
        handler = new UiHandler(this, Looper.getMainLooper(), 3);
    }

    /**
     * Unlisted codes keep their number, e.g. 12 gives UNKNOWN_BILLING_RESPONSE_CODE(12).
     */
    public static String responseCodeToString(final int responseCode) {
        switch (responseCode) {
            case 1:
                return "USER_CANCELED";
            case 6:
                return "ERROR";
            case -1:
                return "SERVICE_DISCONNECTED";
            case 0:
                return "OK";
            case 3:
                return "BILLING_UNAVAILABLE";
            case 2:
                return "SERVICE_UNAVAILABLE";
            case -2:
                return "FEATURE_NOT_SUPPORTED";
            case 7:
                return "ITEM_ALREADY_OWNED";
            case 8:
                return "ITEM_NOT_OWNED";
            case 4:
                return "ITEM_UNAVAILABLE";
            case -3:
                return "SERVICE_TIMEOUT";
            case 5:
                return "DEVELOPER_ERROR";
        }
        return "UNKNOWN_BILLING_RESPONSE_CODE(" + responseCode + ")";
    }

    public static String describeResult(final s0.e billingResult) {
        // Gives the code name, a space, then the result's c field.
        return responseCodeToString(billingResult.a) + " " + billingResult.c;
    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     * @param billingResult the result of the billing exchange
     * @param purchases the purchases that were updated.
     */
    public void onPurchasesUpdated(final s0.e billingResult, final List<Purchase> purchases)  {
      // Any exception is logged and swallowed, so it never leaves this method.
      try {
        Log.d("CW_TRAINER", "DEBUG_BILLING - onPurchasesUpdated billingResult=" + describeResult(billingResult) + " purchases=" + (purchases == null ? "null" : Integer.toString(purchases.size())));
        switch (billingResult.a) {
            case 0:
                // Codes 0 and 7 both go through processPurchases, so an already-owned item is
                // validated like a new one. A null list is skipped.
                if (purchases != null) {
                    processPurchases(purchases);
                }
            break;
            case 1:
                if (activity != null) {
                    activity.updateInAppInfo(activity.getString(R.string.purchase_pro_cancelled), false);
                }
            break;
            case 7: // 7 = The user already own this item
                if (purchases != null) {
                    processPurchases(purchases);
                }
            break;
            default:
                // Every other code shows error E003 together with the code name.
                showError("E003", billingResult);
            }
          } catch (Exception ex) {
            Log.e("CW_TRAINER", "BILLING - onPurchasesUpdated EXCEPTION!");
            ex.printStackTrace();
        }
    }

    /**
     * Show an error to the user
     * @param errorCode an error code used for debugging
     */
    public void showError(final String errorCode, final s0.e billingResult) {
        if (activity != null) {
            activity.updateInAppInfo(activity.getString(R.string.purchase_pro_inapp_error, errorCode, responseCodeToString(billingResult.a)), true);
        }
    }

    /**
     * Takes action based on purchase state.
     * @param purchases new purchases object - may be, for example, an empty object
     */
    public void processPurchases(final List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // A purchase with no acknowledged flag counts as acknowledged.
            final boolean ack = purchase.c.optBoolean("acknowledged", true);
            // A raw state of 4 means PENDING, any other value PURCHASED
            int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
            switch (purchaseState) {
                case 1:
                    String storedProKey = CwApplication.prefStore.getProKey();
                    Log.d("CW_TRAINER", "DEBUG_BILLING - processPurchase PURCHASED sku=" + purchase.b() + " ack=" + ack + " signature=[" + purchase.b + "]");
                    // Server validation runs when the purchase is unacknowledged or no pro key is
                    // stored yet. An acknowledged purchase with a stored key does nothing here.
                    if (!ack || storedProKey.isEmpty()) {
                        if (activity != null) {
                            activity.updateInAppInfo(activity.getString(R.string.purchase_pro_inapp_connecting_server), false);
                        }
                        // Each qualifying purchase gets its own thread, so the caller is not
                        // blocked while validating.
                        new Thread(new ServerValidationTask(this, purchase.a, purchase.b, purchase)).start();
                    }
                break;
                case 2: // PENDING
                    Log.d("CW_TRAINER", "DEBUG_BILLING - processPurchase PENDING sku=" + purchase.b() + " ack=" + ack);
                    if (activity != null) {
                        activity.updateInAppInfo(activity.getString(R.string.purchase_pro_pending), false);
                    }
                break;
            }
        }
    }

    /**
     * Check if the client is connected to the billing server. If not, initiate a connection.
     * @param request     the request to run when the client is connected
     * @param serviceDesc description of the request, used for logging
     */
    public void executeServiceRequest(final Runnable request, final String serviceDesc) {
        // The cases are out of order: case 1 shows an error and then falls through into default,
        // and only case 2 runs the request.
        switch (androidx.fragment.app.StateCodes.ordinal(connectionState)) {
            case 0: {
                // Start a connection
                Log.d("CW_TRAINER", "DEBUG_BILLING - executeServiceRequest NOT_CONNECTED serviceDesc=" + serviceDesc);
                // This branch only starts the connection. The request passed in is not run from
                // here.
                billingClient.e(new PrefsHandler(27, this));
                break;
            }
            case 1: {
                Log.d("CW_TRAINER", "DEBUG_BILLING - executeServiceRequest CONNECTED_UNSUPPORTED serviceDesc=" + serviceDesc);
                if (activity != null) {
                    activity.updateInAppInfo(activity.getString(R.string.purchase_pro_inapp_error, "serviceConnectionStatus", "CONNECTED_UNSUPPORTED"), true);
                }
                // fall through
            }
            default: {
                Log.d("CW_TRAINER", "DEBUG_BILLING - executeServiceRequest **UNKNOWN** serviceDesc=" + serviceDesc);
                break;
            }
            case 2: {
                Log.d("CW_TRAINER", "DEBUG_BILLING - executeServiceRequest CONNECTED_OK serviceDesc=" + serviceDesc);
                request.run();
                break;
            }
        }
    }
}
