/*
 * Reacts to each broadcast by swapping the telephony call-state listener. The current listener is
 * kept in a static field so that a later broadcast can unregister it.
 */
package net.elbelor.cwkoch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.billing.PhoneCallListener;

/**
 * Each broadcast registers a new call-state listener bound to the application, in place of the
 * one registered before.
 */
public class PhoneStateDetector extends BroadcastReceiver {
    /**
     * Static so that it outlives the receiver object that registered it.
     */
    static PhoneCallListener listener;

    public final void onReceive(Context context, Intent intent) {
        // The cast requires the application class to be CwApplication.
        CwApplication app = (CwApplication)context.getApplicationContext();
        TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telManager == null)
            throw new IllegalStateException("PhoneStateDetector.onReceive, getSystemService() returned null TelephonyManager");

        // Unregistering the old listener first keeps at most one listener from this code
        // registered.
        if (listener != null)
            telManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        listener = new PhoneCallListener();
        listener.app = app;
        telManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);

    }
}
