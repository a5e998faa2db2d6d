/*
 * Holds either a core Country or VPNProperties and tests inventory elements against it. Kind 0
 * checks InventoryCountry elements through OfflineInventoryProvider.matchCountryByName, and kind 1
 * checks InventoryCity elements through AtomManager.matchesCityId.
 */
package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

public final class CountryInventoryPredicate implements ObjectPredicate {
    public final int kind;

    public final Object target;
    
    public CountryInventoryPredicate(com.lorrovia.core.models.Country country) {
        kind = 0;
        target = country;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                return OfflineInventoryProvider.matchCountryByName(
                        (com.lorrovia.core.models.Country) this.target,
                        (InventoryCountry) obj);
            // Only kind 1 reaches here, where target is the VPNProperties passed to the second
            // constructor.
            default:
                return AtomManager.matchesCityId(
                        (VPNProperties) this.target,
                        (InventoryCity) obj);
        }
    }

    public CountryInventoryPredicate(VPNProperties properties) {
        kind = 1;
        target = properties;
    }
}
