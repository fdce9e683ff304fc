/*
 * Handles the answer to a purchase query for a BillingManager. On success, every returned purchase
 * goes to processPurchases. When checkDangling is set, the purchases are also scanned for one that
 * carries the manager's product id. A match reports on the activity that the product is already
 * bought or still pending, and stops there. Without a match, and once the client is ready, it
 * requests the in-app product details for that id. Failed queries and null lists are only logged.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import callbacks.ProductDetailsCallback;

import net.elbelor.cwkoch.R;

public final class PurchaseQueryCallback implements PurchasesResponseListener {

    public final BillingManager manager;

    /**
     * When false, the callback only processes the purchases and never looks for an existing
     * license or fetches product details.
     */
    public final boolean checkDangling;

    public PurchaseQueryCallback(final BillingManager _manager, final boolean _checkDangling) {
        manager = _manager;
        checkDangling = _checkDangling;
    }

    @Override
    public void onPurchasesResult(s0.e billingResult, List<Purchase> purchases) {
        // The product id to look for, "trainer_pro" as set in BillingManager's constructor.
        String expectedSku = manager.productId;
        if (billingResult.a == 0) {
            if (purchases != null) {
                Log.d("CW_TRAINER", "DEBUG_BILLING - queryPurchases ok got " + purchases.size() + " purchases");
                // Processing runs before the dangling check. A purchase that is not acknowledged
                // may already have started server validation by the time its status message is set
                // below.
                manager.processPurchases(purchases);
                if (checkDangling) {
                    boolean noDangling = true;
                    for (Purchase dangling : purchases) {
                        // Check for a match.
                        boolean match = false;
                        // A purchase may list several product ids, and any one equal to the
                        // expected id counts as a match.
                        for (String sku : (List<String>) dangling.b()) {
                            Log.d("CW_TRAINER", "DEBUG_BILLING - queryPurchases - Checking checkDanglingPurchases sku=" + sku);
                            if (sku.equals(expectedSku)) {
                                match = true;
                                if (manager.activity != null) {
                                    // Check purchase state: a raw state of 4 means pending, any other value purchased
                                    int purchaseState = dangling.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                                    switch (purchaseState) {
                                        case 1:
                                            // Already purchased.
                                            manager.activity.updateInAppInfo(manager.activity.getString(R.string.purchase_pro_already_purchased), true);
                                            break;
                                        case 2:
                                            // Purchase not complete yet.
                                            manager.activity.updateInAppInfo(manager.activity.getString(R.string.purchase_pro_pending), true);
                                            break;
                                    }
                                }
                                // Set even when no activity is attached, so an owned or pending
                                // product never leads to the product details request below.
                                noDangling = false;
                                break;
                            }
                        }
                        // The outer loop also stops at the first matching purchase, so at most one
                        // status message is shown.
                        if (match) {
                            break;
                        }
                    }
                    if (noDangling) {
                        //
                        // No dangling purchases, so query the product details.
                        //
                        s0.a_2 localBilling = manager.billingClient;
                        // A manager without a client gives up silently and leaves the activity's
                        // status as it was.
                        if (localBilling == null) {
                            return;
                        }
                        // When y() returns false, the activity is told Play is unavailable and no
                        // details are requested.
                        final boolean isOk = localBilling.y();
                        if (!isOk) {
                            Log.d("CW_TRAINER", "DEBUG_BILLING - getPrice - billingClient.isReady()==false!");
                            if (manager.activity != null) {
                                manager.activity.updateInAppInfo(manager.activity.getString(R.string.purchase_pro_google_play_unavailable), true);
                            }
                            return;
                        }
                        if (manager.activity != null) {
                            manager.activity.updateInAppInfo(manager.activity.getString(R.string.purchase_pro_inapp_connecting_google), false);
                        }
                        List<s0.i_2> skuList = new ArrayList<>();
                        androidx.emoji2.text.s_2 productBuilder = new androidx.emoji2.text.s_2();
                        // The id is written into the builder and also kept in productId for the
                        // null check that follows.
                        final String productId = productBuilder.b = expectedSku;
                        if (productId == null) {
                            throw new IllegalArgumentException("Product id must be provided.");
                        }
                        s0.i_2 product = new s0.i_2(productBuilder);
                        skuList.add(product);
                        s0.h_2 paramsBuilder = new s0.h_2();
                        if (skuList.isEmpty()) {
                            throw new IllegalArgumentException("Product list cannot be empty.");
                        }
                        // The set collects one type per product. Every product here is marked
                        // "inapp", so it holds a single entry and the mixed-type check below does
                        // not throw for this list.
                        HashSet<String> productTypeSet = new HashSet();
                        int listSize = skuList.size();
                        for (int index = 0; index < listSize; index++) {
                            // Every product in the list is an in-app product.
                            productTypeSet.add("inapp");
                        }
                        if (productTypeSet.size() > 1) {
                            throw new IllegalArgumentException("All products should be of the same product type.");
                        }
                        paramsBuilder.a = com.google.android.gms.internal.play_billing.t_2.j(skuList);
                        if (paramsBuilder.a == null) {
                            throw new IllegalArgumentException("Product list must be set to a non empty list.");
                        }
                        // The request object is a fresh s0.h_2 that receives only the converted
                        // product list.
                        s0.h_2 params = new s0.h_2();
                        params.a = paramsBuilder.a;
                        // The details answer arrives later in a ProductDetailsCallback that holds
                        // the manager.
                        manager.billingClient.d(params, new ProductDetailsCallback(5, manager));
                    }
                }
              } else {
                // A successful query with a null list does nothing beyond this log, and no status
                // message is set.
                Log.d("CW_TRAINER", "DEBUG_BILLING - queryPurchases ok, 'null' purchases");
              }
          } else {
              // describeResult gives the code's name plus the result's message; for example, code
              // 3 is logged as BILLING_UNAVAILABLE followed by the message.
              Log.e("CW_TRAINER", "DEBUG_BILLING - queryPurchases returned " + BillingManager.describeResult(billingResult));
          }
    }
}
