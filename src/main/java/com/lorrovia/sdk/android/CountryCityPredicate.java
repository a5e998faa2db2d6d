/*
 * Tags one of three targets with kind so one predicate class can test three element types, each by
 * delegating to a static matcher. It tests InventoryDns elements against a DNS name, City elements
 * against a Country, or Protocol elements against another Protocol.
 */
package com.lorrovia.sdk.android;

import com.lorrovia.core.models.Protocol;

import predicate.ObjectPredicate;

public final class CountryCityPredicate implements ObjectPredicate {
    /**
     * Set by the constructor regardless of declaration order: String gives 0, Country gives 1 and
     * Protocol gives 2.
     */
    public final int kind;

    public final Object target;
    
    public CountryCityPredicate(com.lorrovia.core.models.Country country) {
        kind = 1;
        target = country;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                return OfflineInventoryProvider.matchCityDnsName(
                        (String) this.target,
                        (InventoryDns) obj);
            case 1:
                return AtomManager.matchesCountryIsoCity(
                        (com.lorrovia.core.models.Country) this.target,
                        (com.lorrovia.core.models.City) obj);
            // Reached for kind 2, where both target and element are cast to Protocol.
            default:
                return VPNProperties.isSameCountryProtocol(
                        (Protocol) this.target,
                        (Protocol) obj);
        }
    }

    public CountryCityPredicate(Protocol protocol) {
        kind = 2;
        target = protocol;
    }

    public CountryCityPredicate(String dnsName) {
        kind = 0;
        target = dnsName;
    }
}
