/*
 * Toggles the lock on the speed control of MasterActivity when the button is long-pressed, keeping
 * the lock icon in step with the flag.
 */
package app.billing;

import android.view.View;

import net.elbelor.cwkoch.MasterActivity;
import net.elbelor.cwkoch.R;

public final class LockToggleListener implements View.OnLongClickListener {
    public final MasterActivity activity;

    public LockToggleListener(MasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        MasterActivity activity = this.activity;
        // The flag is flipped first, and the icon is then chosen from its new value.
        activity.wpmLocked = !activity.wpmLocked;
        if (activity.wpmLocked) {
            activity.wpmLockButton.setImageResource(R.drawable.ic_lock_black_48dp);
        } else {
            activity.wpmLockButton.setImageResource(R.drawable.ic_lock_open_black_48dp);
        }
        // true marks the long press as handled.
        return true;
    }
}
