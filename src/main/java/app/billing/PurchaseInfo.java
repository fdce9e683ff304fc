package app.billing;

import com.android.billingclient.api.Purchase;

/**
 * Holds a purchase with its raw JSON and signature strings. All fields start as null.
 */
public final class PurchaseInfo {

    public String json;

    public String signature;

    public Purchase purchase;
}
