package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

import com.lorrovia.core.models.Protocol;

/**
 * With CountriesCallback it checks countries for supported protocols. With an InventoryProtocolSwitch
 * it checks Protocol entries.
 */
public final class CountryFilter implements ObjectPredicate {
    /** Selects which check apply() performs. */
    public final int kind;
    public final Object value;

    public CountryFilter(CountriesCallback countriesCallback) {
        kind = 0;
        this.value = countriesCallback;
    }

    public CountryFilter(InventoryProtocolSwitch inventoryProtocolSwitch) {
        kind = 1;
        this.value = inventoryProtocolSwitch;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (kind) {
            case 0:
                return CountriesCallback.hasSupportedProtocols((CountriesCallback) value, (com.lorrovia.core.models.Country) obj);
            default:
                return OfflineInventoryProvider.matchProtocolSwitch((InventoryProtocolSwitch) value, (Protocol) obj);
        }
    }
}
