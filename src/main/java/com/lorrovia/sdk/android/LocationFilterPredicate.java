/*
 * Tests elements against one of three targets chosen at construction. Country elements are tested
 * against a LocationResponse or VPNProperties, and InventoryDns elements against a DNS name
 * string.
 */
package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

public final class LocationFilterPredicate implements ObjectPredicate {
    /**
     * 0 for LocationResponse, 1 for the String and 2 for VPNProperties; it selects both the cast
     * and the matcher in apply.
     */
    public final int kind;

    public final Object target;
    
    public LocationFilterPredicate(LocationResponse locationResponse) {
        kind = 0;
        target = locationResponse;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                return LocationResponseCallback.matchesResponseCountry(
                        (LocationResponse) this.target,
                        (com.lorrovia.core.models.Country) obj);
            case 1:
                return OfflineInventoryProvider.matchCountryDnsName(
                        (String) this.target,
                        (InventoryDns) obj);
            // Reached only for kind 2, so target is the VPNProperties given to the third
            // constructor.
            default:
                return AtomManager.matchesCountry(
                        (VPNProperties) this.target,
                        (com.lorrovia.core.models.Country) obj);
        }
    }

    public LocationFilterPredicate(String dnsName) {
        kind = 1;
        target = dnsName;
    }

    public LocationFilterPredicate(VPNProperties properties) {
        kind = 2;
        target = properties;
    }
}
