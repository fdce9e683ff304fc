// Stand-in for the billing library's client with alternative billing; the stand-in answers alike.
package billingclient;

import android.content.Context;

import androidx.emoji2.text.f_2;

import com.android.billingclient.api.PurchasesUpdatedListener;

import purchases.PendingPurchasesConfig;

public final class ExtendedBillingConnection extends BillingConnection {
    public ExtendedBillingConnection(PendingPurchasesConfig pending, Context context, PurchasesUpdatedListener listener, f_2 builder) {
        super(pending, context, listener, builder);
    }

    public ExtendedBillingConnection(PendingPurchasesConfig pending, Context context, f_2 builder) {
        super(pending, context, builder);
    }
}
