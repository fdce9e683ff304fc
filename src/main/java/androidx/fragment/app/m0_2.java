package androidx.fragment.app;

/**
 * Turns a 1-based state code into its 0-based ordinal.
 */
public final class m0_2 {
    public static int c(int x) {
        return x - 1;
    }
}
