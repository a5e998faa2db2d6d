/*
 * Exposes two checks as an ObjectPredicate. A Protocol target filters InventoryProtocolMap items
 * through the country dial map check. A VPNProperties target filters InventoryCountry items
 * through AtomManager.matchesInventoryCountry.
 */
package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

import com.lorrovia.core.models.Protocol;

public final class ProtocolVpnPredicate implements ObjectPredicate {
    public final Object target;

    // Selects which check apply() performs.
    public final int kind;

    @Override
    public final boolean apply(Object item) {
        switch (kind) {
            case 0:
                return OfflineInventoryProvider.matchCountryDialProtocolMap((Protocol) target, (InventoryProtocolMap) item);
            // Only kind 1, set by the VPNProperties constructor, reaches this branch.
            default:
                return AtomManager.matchesInventoryCountry((VPNProperties) target, (InventoryCountry) item);
        }
    }

    public ProtocolVpnPredicate(Protocol protocol) {
        kind = 0;
        target = protocol;
    }
    public ProtocolVpnPredicate(VPNProperties properties) {
        kind = 1;
        target = properties;
    }
}
