// Stand-in for the billing library's QueryProductDetailsParams.Product: one product id.
package s0;

public final class i_2 {
    public final String a;

    public i_2(androidx.emoji2.text.s_2 builder) {
        a = builder.b;
    }
}
