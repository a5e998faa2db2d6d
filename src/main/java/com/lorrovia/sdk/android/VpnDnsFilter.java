/*
 * Predicate that matches dedicated DNS entries against VPN properties by tertiary protocol, or
 * matches local inventory protocols against a reference Protocol.
 */
package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.data.model.multiplededicateddns.MultipleDedicatedDNS;

public final class VpnDnsFilter implements ObjectPredicate {
    /** Selects which check apply() performs. */
    public final int kind;
    public final Object value;

    public VpnDnsFilter(Protocol protocol) {
        kind = 1;
        this.value = protocol;
    }

    public VpnDnsFilter(VPNProperties properties) {
        kind = 0;
        this.value = properties;
    }

    @Override
    public final boolean apply(Object obj) {
        // The Protocol constructor sets kind 1, which the default branch handles with
        // InventoryProtocol candidates.
        switch (kind) {
            case 0:
                return DedicatedDnsDialCallback.matchesTertiaryProtocol((VPNProperties) value, (MultipleDedicatedDNS) obj);
            default:
                return OfflineInventoryProvider.matchLocalProtocol((Protocol) value, (InventoryProtocol) obj);
        }
    }
}
