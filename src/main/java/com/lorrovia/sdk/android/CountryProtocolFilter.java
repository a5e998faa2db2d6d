/*
 * Serves two roles. As a protocol predicate it matches protocols against an inventory country's
 * recommended protocol or against a protocol name. Built from an AtomManager, it is a listener
 * that forwards connection-over-connection disconnects to that manager.
 */
package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

import com.lorrovia.core.models.Protocol;

public final class CountryProtocolFilter implements ObjectPredicate, DisconnectedOnCOCListener {
    /** Selects which check apply() performs. */
    public final int kind;
    public final Object value;

    public CountryProtocolFilter(AtomManager atomManager) {
        kind = 1;
        this.value = atomManager;
    }

    public CountryProtocolFilter(InventoryCountry inventoryCountry) {
        kind = 0;
        this.value = inventoryCountry;
    }

    public CountryProtocolFilter(String protocolName) {
        kind = 2;
        this.value = protocolName;
    }

    @Override
    public boolean apply(Object obj) {
        // Kind 0 checks against the inventory country, and the name constructor's kind 2 falls to
        // the default branch.
        switch (kind) {
            case 0:
                return OfflineInventoryProvider.matchCountryRecommendedProtocol((InventoryCountry) value, (Protocol) obj);
            default:
                return VPNProperties.hasProtocolNamed((String) value, (Protocol) obj);
        }
    }

    /**
     * value is cast to AtomManager, so this callback needs an instance built with the AtomManager
     * constructor.
     */
    @Override
    public void disconnectedOnCOC() {
        ((AtomManager) value).disconnectedOnConnectionOverConnection();
    }
}
