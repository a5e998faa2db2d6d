package com.lorrovia.sdk.android;

import com.lorrovia.core.models.Protocol;

import java.util.Map;

import predicate.ObjectPredicate;

/**
 * The target type follows kind. Kind 0 is an CountryPingCallback tested against Country elements, 1 is
 * an InventoryProtocolMap tested against Protocol elements, and 2 is a Map.Entry tested against
 * City elements.
 */
public final class MapEntryPredicate implements ObjectPredicate {
    public final int kind;

    public final Object target;
    
    public MapEntryPredicate(CountryPingCallback instance) {
        kind = 0;
        target = instance;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                return CountryPingCallback.hasSupportedProtocols(
                        (CountryPingCallback) target,
                        (com.lorrovia.core.models.Country) obj);
            case 1:
                return OfflineInventoryProvider.matchCityMapProtocol(
                        (InventoryProtocolMap) target,
                        (Protocol) obj);
        // kind 2. The entry is a raw Map.Entry, so its key and value types are not checked here.
        default:
        return AtomManager.matchesCityName(
                (Map.Entry) target, (
                com.lorrovia.core.models.City) obj);
        }
    }

    public MapEntryPredicate(InventoryProtocolMap inventoryProtocolMap) {
        kind = 1;
        target = inventoryProtocolMap;
    }

    public MapEntryPredicate(Map.Entry entry) {
        kind = 2;
        target = entry;
    }
}
