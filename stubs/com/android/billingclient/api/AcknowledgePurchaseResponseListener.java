// Stand-in for the billing library's AcknowledgePurchaseResponseListener: told the outcome of an acknowledge.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(s0.e billingResult);
}
