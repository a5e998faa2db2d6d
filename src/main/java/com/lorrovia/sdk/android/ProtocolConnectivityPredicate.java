/*
 * Acts both as a predicate over InventoryProtocolMap elements, checked against a Protocol, and as
 * a connectivity callback that passes the browsing flag to
 * AtomManager.reconnectAfterInternetCheck.
 */
package com.lorrovia.sdk.android;

import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.common.Common;

import predicate.ObjectPredicate;

public final class ProtocolConnectivityPredicate implements ObjectPredicate, Common.ConnectivityInterface {
    /**
     * There is no kind field, so apply needs the Protocol constructor and isBrowsing the
     * AtomManager one. Otherwise the cast throws ClassCastException.
     */
    public final Object target;

    @Override
    public boolean apply(Object obj) {
        return OfflineInventoryProvider.matchChannelDialProtocolMap(
                (Protocol) this.target,
                (InventoryProtocolMap) obj);
    }

    @Override
    public void isBrowsing(boolean browsing) {
        ((AtomManager) this.target).reconnectAfterInternetCheck(
                browsing);
    }

    public ProtocolConnectivityPredicate(Protocol protocol) {
        target = protocol;
    }

    public ProtocolConnectivityPredicate(AtomManager atomManager) {
        target = atomManager;
    }
}
