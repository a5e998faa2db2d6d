/*
 * One untyped target serves two roles. As a predicate it tests InventoryChannel elements against a
 * Channel, and as a connectivity callback it forwards the browsing flag to an AtomManager.
 */
package com.lorrovia.sdk.android;

import com.lorrovia.core.models.Channel;
import com.lorrovia.sdk.android.common.Common;

import predicate.ObjectPredicate;

public final class ChannelConnectivityPredicate implements ObjectPredicate, Common.ConnectivityInterface {
    /**
     * There is no kind field, so which call works depends on the constructor. apply needs a
     * Channel here and isBrowsing needs an AtomManager; the other call throws ClassCastException.
     */
    public final Object target;

    @Override
    public boolean apply(Object obj) {
        return OfflineInventoryProvider.matchChannelById(
                (Channel) this.target,
                (InventoryChannel) obj);
    }

    @Override
    public void isBrowsing(boolean browsing) {
        ((AtomManager) this.target).reconnectAfterInternetCheck(
                browsing);
    }

    public ChannelConnectivityPredicate(Channel channel) {
        target = channel;
    }

    public ChannelConnectivityPredicate(AtomManager atomManager) {
        target = atomManager;
    }
}
