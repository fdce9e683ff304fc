/*
 * Resets the license entry area of PurchaseProActivity after every edit: it restores the field's
 * border drawable, shows the validation invite text and enables the OK button again.
 */
package app.billing;

import android.text.Editable;
import android.text.TextWatcher;

import net.elbelor.cwkoch.PurchaseProActivity;
import net.elbelor.cwkoch.R;

public final class LicenseTextWatcher implements TextWatcher {
    public final PurchaseProActivity activity;

    public LicenseTextWatcher(PurchaseProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        PurchaseProActivity purchaseProActivity = this.activity;
        purchaseProActivity.licenseField.setBackground(purchaseProActivity.getResources().getDrawable(R.drawable.edit_text_border));
        // The invite string is formatted with the license-ok string as its argument.
        purchaseProActivity.licenseStatusView.setText(purchaseProActivity.getString(R.string.purchase_pro_validation_invite, purchaseProActivity.getString(R.string.purchase_pro_license_ok)));
        // This re-enables the OK button that PurchaseButtonListener action 0 disables after each
        // attempt, so a new attempt needs a new edit.
        purchaseProActivity.licenseOkButton.setEnabled(true);
    }

    /**
     * Only afterTextChanged does any work; the two other callbacks are empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
