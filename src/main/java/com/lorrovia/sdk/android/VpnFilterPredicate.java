/*
 * Tests Protocol or Channel elements against stored VPNProperties, or City elements against a
 * FilterLocation. kind picks the branch and the casts it uses.
 */
package com.lorrovia.sdk.android;

import com.lorrovia.core.models.Channel;
import com.lorrovia.core.models.FilterLocation;
import com.lorrovia.core.models.Protocol;

import predicate.ObjectPredicate;

public final class VpnFilterPredicate implements ObjectPredicate {
    public final int kind;

    public final Object target;
    
    public VpnFilterPredicate(FilterLocation filterLocation) {
        kind = 2;
        target = filterLocation;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                return OfflineInventoryProvider.matchVpnProtocol(
                        (VPNProperties) this.target,
                        (Protocol) obj);
            case 1:
                return AtomManager.matchesChannel(
                        (VPNProperties) this.target,
                        (Channel) obj);
        default:
        return RecommendedLocationCallback.matchesFilterCity(
                (FilterLocation) this.target, (
                com.lorrovia.core.models.City) obj);
        }
    }

    /**
     * The caller chooses kind here: 0 matches Protocol elements and 1 matches Channel elements.
     * Any other value falls to the FilterLocation branch, where casting VPNProperties to
     * FilterLocation throws ClassCastException.
     */
    public VpnFilterPredicate(VPNProperties properties, int kind) {
        this.kind = kind;
        target = properties;
    }
}
