package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

import com.lorrovia.core.models.Protocol;

/**
 * With CountriesCallback it checks Android protocol support. With a Protocol it checks
 * InventoryProtocolMap entries.
 */
public final class ProtocolMapFilter implements ObjectPredicate {
    /** Selects which check apply() performs. */
    public final int kind;
    public final Object value;

    public ProtocolMapFilter(Protocol protocol) {
        kind = 1;
        this.value = protocol;
    }

    public ProtocolMapFilter(CountriesCallback countriesCallback) {
        kind = 0;
        this.value = countriesCallback;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (kind) {
            case 0:
                return CountriesCallback.isAndroidSupportedProtocol((CountriesCallback) value, (Protocol) obj);
            default:
                return OfflineInventoryProvider.matchCountryVersionProtocolMap((Protocol) value, (InventoryProtocolMap) obj);
        }
    }
}
