/*
 * A dialog without a title that shows the pro key, with an OK button that closes it and a button
 * that copies the key.
 */
package app.billing;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import net.elbelor.cwkoch.R;

public final class ProKeyDialog extends Dialog {

    /**
     * Must be set before the dialog is first created, because onCreate copies it into the text
     * view.
     */
    public String proKey;

    public ProKeyDialog(final Context _context) {
        super(_context);
    }

    @Override
    public void onCreate(final android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the window rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.purchase_pro_confirm_dialog);
        
        android.widget.TextView text = findViewById(R.id.pro_key);
        text.setText(proKey);
        android.widget.Button dialogButton = findViewById(R.id.button_ok);
        android.widget.Button buttonCopyToClipboard = findViewById(R.id.button_copy_to_clipboard);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new ProKeyButtonListener(this, 0));
        buttonCopyToClipboard.setOnClickListener(new ProKeyButtonListener(this, 1));
    }
}
