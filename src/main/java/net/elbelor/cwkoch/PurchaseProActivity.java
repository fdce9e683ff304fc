/*
 * Lets the user enter a license key or start an in-app purchase. setupContent registers the
 * activity with the shared billing manager, loads the stored key into the key field and validates
 * it. It then starts a check for pending purchases when a billing client exists. onDestroy
 * unregisters the activity. Typing in the key field and both buttons are handled by helper
 * listeners that are given this activity.
 */
package net.elbelor.cwkoch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import source.TextSource;

import androidx.appcompat.app.ActionBar;

import app.billing.CwBaseActivity;
import app.billing.BillingRetryTask;
import app.billing.LicenseTextWatcher;
import app.billing.PurchaseButtonListener;
import app.billing.ActionRunnable;
import app.billing.BillingManager;

public class PurchaseProActivity extends CwBaseActivity {

    public static final int NO_FLAGS = 0;

    public EditText callsignField;

    public EditText licenseField;

    public View licenseOkButton;

    public Button inAppButton;

    public TextView licenseStatusView;
    public TextView inAppStatusView;


    public s0.g_2 skuDetails;


    /**
     * Stores the key under "pro_key" with commit, so the key is written before the method returns,
     * then colours the field. The field is neutral when empty, marked as success when
     * TextSource.isValidKey accepts the key, and marked as failure otherwise.
     */
    public final void validateLicenseKey() {
        String key = licenseField.getText().toString();

        SharedPreferences.Editor prefsEditor = ((SharedPreferences)CwApplication.prefStore.target).edit();
        prefsEditor.putString("pro_key", key);
        prefsEditor.commit();

        if (key.isEmpty()) {
            licenseField.setBackground(getResources().getDrawable(R.drawable.edit_text_border));
            licenseStatusView.setText(getString(R.string.purchase_pro_validation_empty));
        }
        else if (TextSource.isValidKey(key)) {
            licenseStatusView.setText(getString(R.string.pro_key_ok));
            licenseField.setBackground(getResources().getDrawable(R.drawable.edit_text_border_success));
        }
        else {
            licenseStatusView.setText(getString(R.string.error_invalid_key));
            licenseField.setBackground(getResources().getDrawable(R.drawable.edit_text_border_fail));
        }
    }

    /**
     * Only the text reaches the UI; isFailed is only logged. The update is posted with
     * runOnUiThread, so this method may be called from any thread.
     */
    public final void updateInAppInfo(final String text1, boolean isFailed) {
        Log.d("CW_APP", "DEBUG_BILLING - updateInAppInfo text=" + text1 + " isFailed=" + isFailed);

        Runnable act = new ActionRunnable(this, text1, "updateInAppInfo");

        runOnUiThread(act);
    }

    @Override
    public final void setupContent(Bundle savedInstanceState) {
        Log.d("CW_APP", "DEBUG_BILLING - onCreate V-0002");

        setContentView(R.layout.activity_purchase_pro);

        // The billing manager holds this activity until onDestroy sets the field back to null.
        CwApplication.billingManager.activity = this;

        Toolbar propurchaseToolbar = (Toolbar)findViewById(R.id.purchase_pro_toolbar);
        setSupportActionBar(propurchaseToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null)
            throw new IllegalStateException("PurchaseProActivity.onCreate, getSupportActionBar() returned null");
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        callsignField = (EditText)findViewById(R.id.purchase_pro_callsign);
        licenseStatusView = (TextView)findViewById(R.id.purchase_pro_license_status);
        inAppStatusView = (TextView)findViewById(R.id.purchase_pro_inapp_status);

        TextView subTitle = (TextView)findViewById(R.id.purchase_pro_subtitle);
        subTitle.setText(TextSource.formatText(getString(R.string.purchase_pro_subtitle)));
        subTitle.setMovementMethod(LinkMovementMethod.getInstance());

        licenseField = (EditText)findViewById(R.id.purchase_pro_license);

        licenseField.setBackground(getResources().getDrawable(R.drawable.edit_text_border));
        // The watcher is added after the stored key is set, so loading the key doesn't trigger it;
        // validateLicenseKey is called directly instead.
        licenseField.setText(CwApplication.prefStore.getProKey());
        licenseField.addTextChangedListener(new LicenseTextWatcher(this));

        validateLicenseKey();
        licenseOkButton = findViewById(R.id.purchase_pro_license_ok);
        // The key button starts disabled. Both buttons use PurchaseButtonListener, told apart by
        // its second argument.
        licenseOkButton.setEnabled(false);
        licenseOkButton.setOnClickListener(new PurchaseButtonListener(this, 0));

        inAppButton = (Button)findViewById(R.id.purchase_pro_inapp);
        inAppButton.setOnClickListener(new PurchaseButtonListener(this, 1));

        BillingManager billingManager = CwApplication.billingManager;
        // Without a billing client, no purchase check is started.
        if (billingManager.billingClient == null) {
            return;
        }
        billingManager.executeServiceRequest(new BillingRetryTask(billingManager, true), "checkDanglingPurchases");
    }

    @Override
    public final void onDestroy() {
        CwApplication.billingManager.activity = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home :
                finish();
                return true;
        }
        // Items other than home are reported as unhandled, without being passed to the superclass.
        return (false);
    }
}
