/*
 * Click listener shared by the two buttons of ProKeyDialog, with mode choosing the action. Mode 0
 * closes the dialog. Any other value copies the dialog's proKey to the system clipboard as plain
 * text and shows a short toast confirming the copy.
 */
package app.billing;

import android.content.Context;
import android.view.View;

import net.elbelor.cwkoch.R;

public final class ProKeyButtonListener implements View.OnClickListener {

    public final ProKeyDialog dialog;

    public final int mode;

    public ProKeyButtonListener(final ProKeyDialog _dialog, final int _mode) {
        mode = _mode;
        dialog = _dialog;
    }

    @Override
    public void onClick(final View v) {
        switch(mode) {
            case 0:
                dialog.dismiss();
            break;
            default:
                final ProKeyDialog dialog = this.dialog;
                // Get clipboard manager object.
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)dialog.getContext().
                    getSystemService(Context.CLIPBOARD_SERVICE);
                // Create a clipboard object.
                android.content.ClipData clip;
                // The label is only a description of the clip; the copied content is proKey as it
                // stands when the button is clicked.
                clip = android.content.ClipData.newPlainText("Copied Text", dialog.proKey);
                // Set clip to clipboard.
                clipboard.setPrimaryClip(clip);
                android.widget.Toast.makeText(
                    dialog.getContext(),
                    dialog.getContext().getString(R.string.purchase_pro_dialog_ok_copied_to_clipboard),
                    android.widget.Toast.LENGTH_SHORT
                ).show();
            break;
        }
    }
}
