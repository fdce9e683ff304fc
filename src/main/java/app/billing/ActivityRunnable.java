/*
 * Runs one of two activity actions, chosen by the kind fixed at construction: kind 0 loads the
 * readback text, and every other kind shows the termination dialog with false.
 */
package app.billing;

import actions.ActionCallback;
import net.elbelor.cwkoch.AudioReadbackActivity;
import net.elbelor.cwkoch.MasterActivity;

public final class ActivityRunnable extends ActionCallback {
    public final int kind;
    public final CwBaseActivity activity;

    public ActivityRunnable(CwBaseActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {

            // Kind 0 needs an AudioReadbackActivity and other kinds a MasterActivity, so a wrong
            // pairing fails with ClassCastException in run.
            case 0:
                ((AudioReadbackActivity) this.activity).loadReadbackText();
                break;

            default:
                ((MasterActivity) this.activity).showTerminationDialog(false);
                break;

        }

    }
}
