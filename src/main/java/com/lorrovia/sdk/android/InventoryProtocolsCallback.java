/*
 * Narrows the protocol inventory to entries the manager accepts for Android, stores that list and
 * the protocols derived from it on the shared AtomManager, and hands the caller a copy of the
 * derived list.
 */
package com.lorrovia.sdk.android;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;

import java.util.ArrayList;
import java.util.List;
import stream.FirstMatch;
import stream.ListSource;

class InventoryProtocolsCallback implements CollectionCallback<InventoryProtocol> {
    public final AtomManager manager;
    public final CollectionCallback callback;

    public InventoryProtocolsCallback(AtomManager manager, CollectionCallback collectionCallback) {
        this.manager = manager;
        this.callback = collectionCallback;
    }

    @Override
    public void onError(AtomException exception) {
        this.callback.onError(exception);
    }

    @Override
    public void onNetworkError(AtomException exception) {
        // Network errors reach the caller through onError, not onNetworkError.
        this.callback.onError(exception);
    }

    @Override
    public void onSuccess(List<InventoryProtocol> protocollist) {
        // Null entries are dropped here rather than reaching the support check.
        List<InventoryProtocol> finallist = new FirstMatch<InventoryProtocol>(new ListSource<>(protocollist), protocol -> protocol != null && this.manager.isAndroidSupportedProtocol(protocol.getProtocol())).toList();
        this.manager.mProtocolInventoryList = finallist;
        this.manager.mProtocolList = this.manager.offlineInventoryProvider.getProtocolFromInventory(finallist);
        // A fresh ArrayList, so the caller's list is separate from mProtocolList.
        this.callback.onSuccess(new ArrayList<>(this.manager.mProtocolList));
    }

    static boolean isAndroidSupportedInventoryProtocol(InventoryProtocolsCallback self, InventoryProtocol protocol) {
        return protocol != null && self.manager.isAndroidSupportedProtocol(protocol.getProtocol());
    }
}
