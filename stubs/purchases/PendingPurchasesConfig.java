// Stand-in for the billing library's PendingPurchasesParams: pending one-time purchases are supported.
package purchases;

public final class PendingPurchasesConfig {
}
