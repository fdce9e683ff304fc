// Stand-in for the billing library's purchases query: hands the store's purchases to the listener.
package store;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;
import java.util.concurrent.Callable;

public final class PurchasesQuery implements Callable<Object> {
    public final StoreClient client;
    public final PurchasesResponseListener listener;

    public PurchasesQuery(StoreClient client, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        final s0.e result = client.y() ? s0.a0_2.OK : s0.a0_2.k;
        final List<Purchase> list = StoreClient.queryPurchases();
        client.getCallbackHandler().post(() -> listener.onPurchasesResult(result, list));
        return null;
    }
}
