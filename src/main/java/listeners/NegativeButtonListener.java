/*
 * Dialog click listener that dismisses its dialog on any button; the mode kept does not change
 * what a click does.
 */
package listeners;

import android.content.DialogInterface;

/**
 * Dialog button that only closes the dialog.
 */
public final class NegativeButtonListener implements DialogInterface.OnClickListener {
    public final int mode;

    public NegativeButtonListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
