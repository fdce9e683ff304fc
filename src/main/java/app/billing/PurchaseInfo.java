package app.billing;

import com.android.billingclient.api.Purchase;

/**
 * Holds a purchase with the validation server's answer, or the error message. All fields start as null.
 */
public final class PurchaseInfo {

    public String serverResponse;

    public String errorMessage;

    public Purchase purchase;
}
