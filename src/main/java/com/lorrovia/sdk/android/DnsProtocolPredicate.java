/*
 * Combines a predicate and an EventListener behind one target. apply tests InventoryDns elements
 * against a channel DNS string, or Protocol elements against a Protocol. onAnalyticsEvent forwards
 * the event, exception and connection details unchanged to an AtomManager.
 */
package com.lorrovia.sdk.android;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.models.Protocol;

import predicate.ObjectPredicate;

public final class DnsProtocolPredicate implements ObjectPredicate, EventListener {
    /**
     * 0 for the String constructor, 1 for AtomManager and 2 for Protocol.
     */
    public final int kind;

    public final Object target;
    
    public DnsProtocolPredicate(Protocol protocol) {
        kind = 2;
        target = protocol;
    }

    @Override
    public boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                return OfflineInventoryProvider.matchChannelDnsVersion(
                        (String) this.target,
                        (InventoryDns) obj);
            // Kinds 1 and 2 both land here, but with kind 1 target is an AtomManager and the
            // Protocol cast throws. So apply fits only kinds 0 and 2, and onAnalyticsEvent fits
            // only kind 1.
            default:
                return VPNProperties.isSameChannelProtocol(
                        (Protocol) this.target,
                        (Protocol) obj);
        }
    }

    @Override
    public void onAnalyticsEvent(String event, AtomException atomException, ConnectionDetails connectionDetails) {
        ((AtomManager) this.target).handleAnalyticsEvent(
                event,
                atomException,
                connectionDetails);
    }

    public DnsProtocolPredicate(String channelDns) {
        kind = 0;
        target = channelDns;
    }

    public DnsProtocolPredicate(AtomManager atomManager) {
        kind = 1;
        target = atomManager;
    }
}
