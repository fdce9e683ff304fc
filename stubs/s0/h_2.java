// Stand-in for the billing library's QueryProductDetailsParams: the products asked for.
package s0;

import java.util.List;

public final class h_2 {
    /** List of i_2. */
    public List a;
}
