/*
 * Dialog click listener that runs the given action on the calling thread for any button clicked,
 * whatever the mode.
 */
package listeners;

import android.content.DialogInterface;

/**
 * Dialog button that runs the action.
 */
public final class RunActionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Runnable action;

    public RunActionListener(int mode, Runnable action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.run();
    }
}
