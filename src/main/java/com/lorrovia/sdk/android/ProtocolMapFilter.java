package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

import com.lorrovia.core.models.Protocol;

/**
 * With AtomManager$25 it checks Android protocol support. With a Protocol it checks
 * InventoryProtocolMap entries.
 */
public final class ProtocolMapFilter implements ObjectPredicate {
    /** Selects which check apply() performs. */
    public final int kind;
    public final Object value;

    public ProtocolMapFilter(Protocol protocol) {
        kind = 1;
        this.value = protocol;
    }

    public ProtocolMapFilter(AtomManager$25 countriesCallback) {
        kind = 0;
        this.value = countriesCallback;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (kind) {
            case 0:
                return AtomManager$25.isAndroidSupportedProtocol((AtomManager$25) value, (Protocol) obj);
            default:
                return OfflineInventoryProvider.matchCountryVersionProtocolMap((Protocol) value, (InventoryProtocolMap) obj);
        }
    }
}
