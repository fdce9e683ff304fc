// Stand-in for the billing library's fixed results, as the stand-in store answers them.
package s0;

public final class a0_2 {
    public static final e k = new e(-1, "Service connection is disconnected.");
    public static final e OK = new e(0, "");
    public static final e NO_PURCHASE = new e(1, "The stand-in store has no purchase.");
    public static final e TIMEOUT = new e(-3, "Timeout communicating with service.");
}
