// Stand-in for the billing library's ProductDetailsResponseListener: gets the details of the products asked for.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(s0.e billingResult, List<s0.g_2> productDetails);
}
