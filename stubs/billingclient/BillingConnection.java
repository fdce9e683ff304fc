// Stand-in for the billing library's client as the app builds it (see s0.x_2 for its answers).
package billingclient;

import android.content.Context;

import androidx.emoji2.text.f_2;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import purchases.PendingPurchasesConfig;

public class BillingConnection extends s0.x_2 {
    public BillingConnection(PendingPurchasesConfig pending, Context context, PurchasesUpdatedListener listener, f_2 builder) {
        super(listener);
    }

    public BillingConnection(PendingPurchasesConfig pending, Context context, f_2 builder) {
        super(null);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        e(stateListener);
    }
}
