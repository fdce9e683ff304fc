// Stand-in for the billing library's ConsumeResponseListener: told the outcome of a consume.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(String purchaseToken, s0.e billingResult);
}
