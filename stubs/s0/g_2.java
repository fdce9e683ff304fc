// Stand-in for the billing library's ProductDetails: an in-app product of the stand-in store.
package s0;

public final class g_2 {
    public final String productId;

    public g_2(String productId) {
        this.productId = productId;
    }
}
