// Stand-in for the billing library's BillingClient: the calls the app makes on it.
package s0;

import android.app.Activity;

import androidx.emoji2.text.s_2;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;

public abstract class a_2 extends store.StoreClient {
    /** acknowledgePurchase */
    public abstract void a(s_2 params, AcknowledgePurchaseResponseListener listener);

    /** consumeAsync */
    public abstract void b(s_2 params, ConsumeResponseListener listener);

    /** queryProductDetailsAsync */
    public abstract void d(h_2 params, ProductDetailsResponseListener listener);

    /** startConnection */
    public abstract void e(BillingClientStateListener listener);

    public abstract e launchBillingFlow(Activity activity, g_2 productDetails);

    public void B(int reason, int type, e result) {
        recordFailure(reason, type, result);
    }
}
