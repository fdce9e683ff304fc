/*
 * Handles a dialog button click. Both actions dismiss the dialog first. Action 0 then runs the
 * callback if one is present. Any other action first rewrites several preferences and then runs
 * the callback.
 */
package app.billing;

import android.view.View;

import actions.ActionCallback;
import androidx.appcompat.app.AlertDialog;
import net.elbelor.cwkoch.CwApplication;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;
    public final ActionCallback callback;

    public DialogButtonListener(AlertDialog dialog, ActionCallback callback, int action) {
        this.action = action;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                // Action 0 allows a null callback, but the other action calls run
                // unconditionally and needs one.
                ActionCallback actionCallback = this.callback;
                if (actionCallback != null) {
                    actionCallback.run();
                    return;
                }
                return;
            default:
                this.dialog.dismiss();
                // Speech modes 2 and 3 fall back to 0, and repeat words is forced to 1 whatever
                // its previous value.
                if (CwApplication.prefStore.getSpeechMode() == 3 || CwApplication.prefStore.getSpeechMode() == 2) {
                    CwApplication.prefStore.setSpeechMode(0);
                }
                CwApplication.prefStore.setRepeatWords(1);
                // Charsets 9 and 10 become 1 and charset 11 becomes 5. Because 9 and 10 turn into
                // 1, they never reach the 11 check, so the order of these checks does not change
                // the result.
                if (CwApplication.prefStore.getCharset() == 9 || CwApplication.prefStore.getCharset() == 10) {
                    CwApplication.prefStore.setCharset(1);
                }
                if (CwApplication.prefStore.getCharset() == 11) {
                    CwApplication.prefStore.setCharset(5);
                }
                // The callback runs after all preference writes, so it sees the rewritten values.
                this.callback.run();
                return;
        }
    }
}
