/*
 * Predicate over dedicated DNS entries, checked against VPN properties by primary protocol, or
 * over inventory DNS entries, checked against a country DNS name string.
 */
package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

import com.lorrovia.sdk.android.data.model.multiplededicateddns.MultipleDedicatedDNS;

public final class DnsFilter implements ObjectPredicate {
    /** Selects which check apply() performs. */
    public final int kind;
    public final Object value;

    public DnsFilter(VPNProperties properties) {
        kind = 0;
        this.value = properties;
    }

    public DnsFilter(String dnsName) {
        kind = 1;
        this.value = dnsName;
    }

    @Override
    public final boolean apply(Object obj) {
        // The string constructor sets kind 1, which the default branch handles with InventoryDns
        // candidates.
        switch (kind) {
            case 0:
                return DedicatedDnsDialCallback.matchesPrimaryProtocol((VPNProperties) value, (MultipleDedicatedDNS) obj);
            default:
                return OfflineInventoryProvider.matchCountryDnsName((String) value, (InventoryDns) obj);
        }
    }
}
