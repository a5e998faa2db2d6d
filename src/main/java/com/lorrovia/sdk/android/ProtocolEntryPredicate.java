/*
 * Turns two matchers into ObjectPredicate instances. A Protocol target checks InventoryProtocolMap
 * items against city-version data. A Map.Entry target checks Country items through
 * AtomManager.matchesCountryEntry.
 */
package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

import com.lorrovia.core.models.Protocol;

import java.util.Map;

public final class ProtocolEntryPredicate implements ObjectPredicate {
    public final Object target;

    // Selects which check apply() performs.
    public final int kind;

    @Override
    public final boolean apply(Object item) {
        switch (kind) {
            case 0:
                return OfflineInventoryProvider.matchCityVersionProtocolMap((Protocol) target, (InventoryProtocolMap) item);
            default:
                return AtomManager.matchesCountryEntry((Map.Entry) target, (com.lorrovia.core.models.Country) item);
        }
    }

    public ProtocolEntryPredicate(Protocol protocol) {
        kind = 0;
        target = protocol;
    }
    /**
     * The entry is raw-typed, so its key and value types are left to
     * AtomManager.matchesCountryEntry.
     */
    public ProtocolEntryPredicate(Map.Entry countryCodeEntry) {
        kind = 1;
        target = countryCodeEntry;
    }
}
