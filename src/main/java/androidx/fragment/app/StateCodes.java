package androidx.fragment.app;

/**
 * Turns a 1-based state code into its 0-based ordinal.
 */
public final class StateCodes {
    public static int ordinal(int code) {
        return code - 1;
    }
}
