/*
 * Wraps one of two boolean checks as an ObjectPredicate, so a collection filter can call apply()
 * once per item. The constructor used fixes both the captured target and which check runs.
 */
package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

import com.lorrovia.core.models.Protocol;

public final class ManagerChannelPredicate implements ObjectPredicate {
    public final Object target;

    // Selects which check apply() performs.
    public final int kind;

    @Override
    public final boolean apply(Object item) {
        switch (kind) {
            case 0:
                return OfflineInventoryProvider.matchChannelRecommendedProtocol((InventoryChannel) target, (Protocol) item);
            // Kind 1 is set only by the AtomManager constructor, and it asks whether the Country
            // item has supported protocols.
            default:
                return ((AtomManager) target).hasSupportedProtocols((com.lorrovia.core.models.Country) item);
        }
    }

    public ManagerChannelPredicate(AtomManager atomManager) {
        kind = 1;
        target = atomManager;
    }
    public ManagerChannelPredicate(InventoryChannel channel) {
        kind = 0;
        target = channel;
    }
}
