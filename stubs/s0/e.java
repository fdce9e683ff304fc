// Stand-in for the billing library's BillingResult: a response code and a debug message.
package s0;

public class e {
    /** Response code: 0 OK, 1 USER_CANCELED, ... (see BillingManager.responseCodeToString). */
    public final int a;
    /** Debug message. */
    public final String c;

    public e(int responseCode, String debugMessage) {
        a = responseCode;
        c = debugMessage;
    }
}
