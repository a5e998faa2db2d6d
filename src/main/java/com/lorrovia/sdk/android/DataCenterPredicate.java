/*
 * Adapts three different checks to the ObjectPredicate interface by keeping the object each check
 * needs in target and dispatching on kind inside apply. Each branch casts target and the element
 * to the types its matcher takes. An element of the wrong type therefore fails with
 * ClassCastException rather than returning false.
 */
package com.lorrovia.sdk.android;

import com.lorrovia.core.models.Protocol;

import predicate.ObjectPredicate;

/**
 * Constructors set kind out of declaration order: InventoryProtocolsCallback gives 0, InventoryDataCenterMap
 * gives 1 and AtomManager gives 2. Elements are InventoryProtocol, InventoryDataCenter and
 * Protocol for kinds 0, 1 and 2.
 */
public final class DataCenterPredicate implements ObjectPredicate {
    public final int kind;

    public final Object target;
    
    public DataCenterPredicate(InventoryProtocolsCallback instance) {
        kind = 0;
        target = instance;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 passes the callback instance explicitly into a static helper instead of
                // calling a method on it.
                return InventoryProtocolsCallback.isAndroidSupportedInventoryProtocol(
                        (InventoryProtocolsCallback) target,
                        (InventoryProtocol) obj);
            case 1:
                return OfflineInventoryProvider.matchDataCenterMapId(
                        (InventoryDataCenterMap) target,
                        (InventoryDataCenter) obj);
        // Kind 2 calls an instance method on the stored AtomManager itself.
        default:
        return ((AtomManager) target).isSupportedProtocol((
                Protocol) obj);
        }
    }

    public DataCenterPredicate(AtomManager atomManager) {
        kind = 2;
        target = atomManager;
    }

    public DataCenterPredicate(InventoryDataCenterMap inventoryDataCenterMap) {
        kind = 1;
        target = inventoryDataCenterMap;
    }
}
