package app.billing;

import actions.ActionCallback;
import net.elbelor.cwkoch.MasterActivity;

/**
 * Kind 0 begins the exercise; any other kind shows the termination dialog. Both act on the
 * activity given at construction.
 */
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
        int i = this.kind;
        MasterActivity masterActivity = this.activity;
        switch (i) {
            case 0:
                masterActivity.beginExercise();
                return;
            default:
                int level = MasterActivity.NONE;
                masterActivity.showTerminationDialog(false);
                return;
        }
    }
}
