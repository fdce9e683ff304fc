// Stand-in for the billing library's BillingClient.Builder: collects the context, the pending-purchases
// config and the purchases listener for BillingConnection.
package androidx.emoji2.text;

import android.content.Context;

public final class f_2 {
    public final Context context;
    /** PendingPurchasesConfig. */
    public Object a;
    /** Alternative-billing listener; the app sets none. */
    public Object b;
    /** Purchases listener. */
    public Object c;

    public f_2(Context context) {
        this.context = context;
    }

    /** Whether an alternative-billing listener was set, which needs the extended connection. */
    public boolean a() {
        return b != null;
    }
}
