/*
 * Immutable holder of a purchase's token, receipt and sku strings, with identity equality and no
 * null checks.
 */
package app.billing;

public final class PurchaseDetails {
    public final String token;
    public final String receipt;
    public final String sku;

    public PurchaseDetails(String token, String receipt, String sku) {
        this.token = token;
        this.receipt = receipt;
        this.sku = sku;
    }
}
