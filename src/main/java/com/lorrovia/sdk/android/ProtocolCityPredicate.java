/*
 * Bundles three element checks into one predicate class. The object each check needs is stored in
 * target, and apply switches on kind to cast it back and call the matching helper. The helpers
 * live on CountryPingCallback, OfflineInventoryProvider and AtomManager respectively.
 */
package com.lorrovia.sdk.android;

import com.lorrovia.core.models.Protocol;

import predicate.ObjectPredicate;

/**
 * Elements are Protocol for kinds 0 and 1 and City for kind 2. target is the CountryPingCallback
 * instance, an InventoryCity or a Country, matching the constructor that set kind.
 */
public final class ProtocolCityPredicate implements ObjectPredicate {
    /**
     * Set per constructor: CountryPingCallback gives 0, InventoryCity gives 1 and Country gives 2.
     */
    public final int kind;

    public final Object target;
    
    public ProtocolCityPredicate(CountryPingCallback instance) {
        kind = 0;
        target = instance;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                // The callback instance is passed into a static method rather than used as the
                // receiver.
                return CountryPingCallback.isAndroidSupportedProtocol(
                        (CountryPingCallback) target,
                        (Protocol) obj);
            case 1:
                return OfflineInventoryProvider.matchCityRecommendedProtocol(
                        (InventoryCity) target,
                        (Protocol) obj);
        default:
        return AtomManager.matchesCountryName(
                (com.lorrovia.core.models.Country) target, (
                com.lorrovia.core.models.City) obj);
        }
    }

    public ProtocolCityPredicate(InventoryCity inventoryCity) {
        kind = 1;
        target = inventoryCity;
    }

    public ProtocolCityPredicate(com.lorrovia.core.models.Country country) {
        kind = 2;
        target = country;
    }
}
