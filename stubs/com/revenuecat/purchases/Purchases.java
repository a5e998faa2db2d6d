/*
 * Stand-in for the RevenueCat billing SDK (not served), which only the amazon flavour uses: it
 * keeps the configuration and the logged-in app user; it sells nothing, so no purchase is ever
 * reported.
 */
package com.revenuecat.purchases;

public final class Purchases {
    public static boolean debugLogsEnabled;
    public static Purchases sharedInstance;

    private final PurchasesConfiguration configuration;
    private String appUserId;

    private Purchases(PurchasesConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized Purchases configure(PurchasesConfiguration configuration) {
        sharedInstance = new Purchases(configuration);
        return sharedInstance;
    }

    public void logIn(String appUserId) {
        this.appUserId = appUserId;
    }
}
