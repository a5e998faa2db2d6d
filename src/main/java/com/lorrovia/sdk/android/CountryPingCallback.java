package com.lorrovia.sdk.android;

import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;

import java.util.ArrayList;
import java.util.List;
import stream.FirstMatch;
import stream.ListSource;

/**
 * Filters pinged countries down to those with an Android-usable protocol.
 */
class CountryPingCallback implements PingContract.AllCountryPing {
    public final AtomManager manager;
    public final CollectionCallback callback;

    public CountryPingCallback(AtomManager manager, CollectionCallback collectionCallback) {
        this.manager = manager;
        this.callback = collectionCallback;
    }

    @Override
    public void onSuccess(List<Country> countrylist) {
        // Strips protocols Android can't use and keeps countries that still have one
        List<Country> finallist = new FirstMatch<Country>(new ListSource<>(countrylist), country -> {
            // Protocols are replaced on each Country in place, so the caller's objects change too.
            country.setProtocols(new FirstMatch<Protocol>(new ListSource<>(country.getProtocols()), protocol -> this.manager.isAndroidSupportedProtocol(protocol.getProtocol())).toList());
            return country.getProtocols() != null && !country.getProtocols().isEmpty();
        }).toList();
        ArrayList<Country> retFinalList = new ArrayList<>(finallist);
        this.callback.onSuccess(retFinalList);
    }

    /**
     * Ping errors are dropped; the callback gets no call on this path.
     */
    @Override
    public void onPingError(String error) {
    }

    /** Strips the protocols Android can't use from the country and tells whether any are left. */
    static boolean hasSupportedProtocols(CountryPingCallback self, Country country) {
        country.setProtocols(new FirstMatch<Protocol>(new ListSource<>(country.getProtocols()), new ProtocolCityPredicate(self)).toList());
        return country.getProtocols() != null && !country.getProtocols().isEmpty();
    }

    static boolean isAndroidSupportedProtocol(CountryPingCallback self, Protocol protocol) {
        return self.manager.isAndroidSupportedProtocol(protocol.getProtocol());
    }
}
