/*
 * Task for a MasterActivity: kind 0 begins the exercise, and every other kind shows the
 * termination dialog with false.
 */
package app.billing;

import actions.ActionCallback;
import net.elbelor.cwkoch.MasterActivity;

public final class MasterActivityTask extends ActionCallback {
    public final int kind;
    public final MasterActivity activity;

    public MasterActivityTask(MasterActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Unlike ActivityRunnable, the activity is typed MasterActivity, so no cast here can fail.
        switch (this.kind) {
            case 0:
                this.activity.beginExercise();
                return;
            default:
                this.activity.showTerminationDialog(false);
                return;
        }
    }
}
