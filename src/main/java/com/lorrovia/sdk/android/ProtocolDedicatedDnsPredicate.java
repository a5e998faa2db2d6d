/*
 * Adapts two protocol checks to ObjectPredicate. With a Protocol target, apply() tests each
 * InventoryProtocolMap item through OfflineInventoryProvider. With a MultipleDedicatedDNS target,
 * it tests each Protocol item through AtomManager. The chosen constructor sets kind, so the target
 * and its cast always agree.
 */
package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.data.model.multiplededicateddns.MultipleDedicatedDNS;

public final class ProtocolDedicatedDnsPredicate implements ObjectPredicate {
    /**
     * Held as Object and cast in apply() according to kind.
     */
    public final Object target;

    // Selects which check apply() performs.
    public final int kind;

    @Override
    public final boolean apply(Object item) {
        switch (kind) {
            case 0:
                return OfflineInventoryProvider.matchCountryVersionProtocolMap((Protocol) target, (InventoryProtocolMap) item);
            default:
                return AtomManager.matchesDedicatedDnsProtocol((MultipleDedicatedDNS) target, (Protocol) item);
        }
    }

    public ProtocolDedicatedDnsPredicate(Protocol protocol) {
        kind = 0;
        target = protocol;
    }
    public ProtocolDedicatedDnsPredicate(MultipleDedicatedDNS multipleDedicatedDNS) {
        kind = 1;
        target = multipleDedicatedDNS;
    }
}
