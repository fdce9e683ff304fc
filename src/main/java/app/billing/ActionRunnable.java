/*
 * Bundles several small billing tasks into one Runnable, and mode picks what run does with the
 * three untyped fields first, second and target. Mode 0 logs a status text and shows it on the
 * purchase activity. Mode 1 reports a fixed result for a consume request through its listener.
 * Modes 2 to 4 hand the fields to static methods of s0.x_2. Any other mode calls a ValueCallable
 * and posts its value to a Handler. The fields must hold the types that the chosen mode casts them
 * to.
 */
package app.billing;

import android.os.Handler;
import android.util.Log;

import callables.ValueCallable;
import callbacks.ConsumeCallback;
import callbacks.ProductDetailsCallback;
import listeners.AcknowledgeCallback;
import runnables.ResultRunnable;

import net.elbelor.cwkoch.PurchaseProActivity;

/**
 * Runs one of several billing related actions, selected by mode.
 */
public final class ActionRunnable implements Runnable {

    public Object first;

    public Object second;

    public Object target;

    public final int mode;

    /**
     * Selects the default branch through mode 5, but first, second and target stay null here, so
     * they must be assigned before run is called.
     */
    public ActionRunnable() {
        mode = 5;
    }

    public ActionRunnable(s0.a_2 _first, Object _second, Object _target, int _mode) {
        mode = _mode;
        first = _first;
        second = _second;
        target = _target;
    }

    /**
     * Mode 0 keeps the activity as target and the text to display as first. The setter label goes
     * in second and is used only in the log line.
     */
    public ActionRunnable(final PurchaseProActivity _activity, final String _text, final String _setter) {
        mode = 0;
        target = _activity;
        first = _text;
        second = _setter;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                final String text = (String)first;
                final String setter = (String)second;
                Log.d("CW_TRAINER", "DEBUG_BILLING - setInAppStatusText text=[" + text + "] setterInfo=[" + setter + "]");
                ((PurchaseProActivity)target).inAppStatusView.setText(text);
            break;
            case 1:
                final s0.a_2 billingClient = (s0.a_2)first;
                final ConsumeCallback responseListener = (ConsumeCallback)second;
                final androidx.emoji2.text.s_2 params = (androidx.emoji2.text.s_2)target;
                // The consume result is a fixed value from s0.a0_2.k, not a server answer. It goes
                // to billingClient.B with 24 and 4, then to the listener together with the
                // purchase token held in params.b.
                s0.e result = s0.a0_2.k;
                billingClient.B(24, 4, result);
                responseListener.onConsumeResponse(params.b, result);
            break;
            case 2:
                s0.x_2.N((s0.x_2)first, (s0.h_2)second, (ProductDetailsCallback)target);
            break;
            case 3:
                s0.x_2.M((s0.x_2)first, (androidx.emoji2.text.s_2)second, (ConsumeCallback)target);
            break;
            case 4:
                s0.x_2.L((s0.x_2)first, (androidx.emoji2.text.s_2)second, (AcknowledgeCallback)target);
            break;
            default: {
                Object value;
                try {
                    // A failing call is swallowed and passed on as a null value instead of an
                    // exception.
                    value = ((ValueCallable)first).call();
                } catch (Exception e) {
                    value = null;
                }
                final s0.r_2 s2 = (s0.r_2)second;
                final Handler h = (Handler)target;
                // The result is delivered on the Handler's thread, not on the thread that ran the
                // callable.
                h.post(new ResultRunnable(s2, value, 11, false));
            }
        }
    }
}
