/*
 * Predicate that either matches dedicated DNS entries against VPN properties through the
 * secondary-protocol check, or matches inventory data centers by id against a reference data
 * center.
 */
package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

import com.lorrovia.sdk.android.data.model.multiplededicateddns.MultipleDedicatedDNS;

public final class DataCenterFilter implements ObjectPredicate {
    /** Selects which check apply() performs. */
    public final int kind;
    public final Object value;

    public DataCenterFilter(InventoryDataCenter inventoryDataCenter) {
        kind = 1;
        this.value = inventoryDataCenter;
    }

    public DataCenterFilter(VPNProperties properties) {
        kind = 0;
        this.value = properties;
    }

    @Override
    public final boolean apply(Object obj) {
        // The data-center constructor sets kind 1, which reaches the default branch, where
        // candidates must be InventoryDataCenter.
        switch (kind) {
            case 0:
                return DedicatedDnsDialCallback.matchesSecondaryProtocol((VPNProperties) value, (MultipleDedicatedDNS) obj);
            default:
                return OfflineInventoryProvider.matchDataCenterId((InventoryDataCenter) value, (InventoryDataCenter) obj);
        }
    }
}
