package app.billing;

import android.telephony.PhoneStateListener;

import net.elbelor.cwkoch.CwApplication;

/** Pauses playback while the phone is ringing or a call is active. */
public final class PhoneCallListener extends PhoneStateListener {
    /**
     * Must be set before any call-state change arrives, because onCallStateChanged uses it without
     * a null check.
     */
    public CwApplication app = null;

    public PhoneCallListener() {
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            // Ringing (1) and off-hook (2) pause playback, and idle and any other state are
            // ignored.
            case 1:
            case 2:
                this.app.pausePlayback();
                return;
            default:
                return;
        }
    }
}
