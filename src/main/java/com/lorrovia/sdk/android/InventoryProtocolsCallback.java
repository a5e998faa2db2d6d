package com.lorrovia.sdk.android;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;

import java.util.ArrayList;
import java.util.List;
import stream.FirstMatch;
import stream.ListSource;

/**
 * Caches the Android-usable protocol inventory and returns the derived protocol list.
 */
class InventoryProtocolsCallback implements CollectionCallback<InventoryProtocol> {
    public final AtomManager this$0;
    public final CollectionCallback val$callback;

    public InventoryProtocolsCallback(AtomManager this$0, CollectionCallback collectionCallback) {
        this.this$0 = this$0;
        this.val$callback = collectionCallback;
    }

    @Override
    public void onError(AtomException exception) {
        this.val$callback.onError(exception);
    }

    @Override
    public void onNetworkError(AtomException exception) {
        // Network failures reach the caller through onError, not onNetworkError.
        this.val$callback.onError(exception);
    }

    @Override
    public void onSuccess(List<InventoryProtocol> protocollist) {
        // Null entries are removed along with unsupported protocols.
        List<InventoryProtocol> finallist = new FirstMatch<InventoryProtocol>(new ListSource<>(protocollist), protocol -> protocol != null && this.this$0.isAndroidSupportedProtocol(protocol.getProtocol())).toList();
        // Both the inventory list and the derived protocol list are replaced together, keeping
        // them consistent.
        this.this$0.mProtocolInventoryList = finallist;
        this.this$0.mProtocolList = this.this$0.offlineInventoryProvider.getProtocolFromInventory(finallist);
        // The caller gets a copy, so adding or removing items leaves mProtocolList unchanged.
        this.val$callback.onSuccess(new ArrayList<>(this.this$0.mProtocolList));
    }

    static boolean isAndroidSupportedInventoryProtocol(InventoryProtocolsCallback self, InventoryProtocol protocol) {
        return protocol != null && self.this$0.isAndroidSupportedProtocol(protocol.getProtocol());
    }
}
