/* Stand-in for the RevenueCat SDK's PurchasesConfiguration (not served): the context and API key. */
package com.revenuecat.purchases;

import android.content.Context;

public final class PurchasesConfiguration {
    public final Context context;
    public final String apiKey;

    private PurchasesConfiguration(Builder builder) {
        this.context = builder.context;
        this.apiKey = builder.apiKey;
    }

    public static final class Builder {
        private final Context context;
        private final String apiKey;

        public Builder(Context context, String apiKey) {
            this.context = context;
            this.apiKey = apiKey;
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration(this);
        }
    }
}
