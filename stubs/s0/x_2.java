// Stand-in for the billing library's BillingClientImpl, answering from the stand-in store: it connects,
// lists the products asked for, and its purchase flow ends without a purchase unless a test gave one.
package s0;

import android.app.Activity;

import androidx.emoji2.text.s_2;

import app.billing.ActionRunnable;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public class x_2 extends a_2 {
    public final PurchasesUpdatedListener listener;
    public boolean ready;

    public x_2(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    @Override
    public void e(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(a0_2.OK);
    }

    @Override
    public boolean y() {
        return ready;
    }

    @Override
    public void a(s_2 params, AcknowledgePurchaseResponseListener ackListener) {
        if (!ready) {
            getCallbackHandler().post(() -> ackListener.onAcknowledgePurchaseResponse(a0_2.k));
            return;
        }
        getExecutor().execute(new ActionRunnable(this, params, ackListener, 4));
    }

    @Override
    public void b(s_2 params, ConsumeResponseListener consumeListener) {
        if (!ready) {
            new ActionRunnable(this, consumeListener, params, 1).run();
            return;
        }
        getExecutor().execute(new ActionRunnable(this, params, consumeListener, 3));
    }

    @Override
    public void d(h_2 params, ProductDetailsResponseListener detailsListener) {
        if (!ready) {
            getCallbackHandler().post(() -> detailsListener.onProductDetailsResponse(a0_2.k, new ArrayList<>()));
            return;
        }
        getExecutor().execute(new ActionRunnable(this, params, detailsListener, 2));
    }

    @Override
    public e launchBillingFlow(Activity activity, g_2 productDetails) {
        if (!ready) {
            return a0_2.k;
        }
        final List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : queryPurchases()) {
            if (purchase.b().contains(productDetails.productId)) {
                bought.add(purchase);
            }
        }
        if (bought.isEmpty()) {
            getCallbackHandler().post(() -> listener.onPurchasesUpdated(a0_2.NO_PURCHASE, null));
        } else {
            getCallbackHandler().post(() -> listener.onPurchasesUpdated(a0_2.OK, bought));
        }
        return a0_2.OK;
    }

    /** Product details: the stand-in store lists every product asked for. */
    public static void N(x_2 client, h_2 params, ProductDetailsResponseListener detailsListener) {
        final List<g_2> details = new ArrayList<>();
        for (Object product : params.a) {
            details.add(new g_2(((i_2) product).a));
        }
        client.getCallbackHandler().post(() -> detailsListener.onProductDetailsResponse(a0_2.OK, details));
    }

    /** Consume: the purchase with the token leaves the store. */
    public static void M(x_2 client, s_2 params, ConsumeResponseListener consumeListener) {
        final Purchase purchase = find(params.b);
        if (purchase != null) {
            consume(purchase);
        }
        final e result = purchase != null ? a0_2.OK : new e(8, "Item not owned.");
        client.getCallbackHandler().post(() -> consumeListener.onConsumeResponse(params.b, result));
    }

    /** Acknowledge: the purchase with the token is marked acknowledged. */
    public static void L(x_2 client, s_2 params, AcknowledgePurchaseResponseListener ackListener) {
        final Purchase purchase = find(params.b);
        e result = new e(8, "Item not owned.");
        if (purchase != null) {
            try {
                purchase.c.put("acknowledged", true);
                result = a0_2.OK;
            } catch (org.json.JSONException ex) {
                result = new e(6, ex.getMessage());
            }
        }
        final e answer = result;
        client.getCallbackHandler().post(() -> ackListener.onAcknowledgePurchaseResponse(answer));
    }

    static Purchase find(String token) {
        for (Purchase purchase : queryPurchases()) {
            if (purchase.a().equals(token)) {
                return purchase;
            }
        }
        return null;
    }
}
