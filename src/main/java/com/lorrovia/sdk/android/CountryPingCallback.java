package com.lorrovia.sdk.android;

import com.lorrovia.core.exceptions.AtomException;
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
     * Ping errors reach the caller as 5069, with the ping's message as the cause.
     */
    @Override
    public void onPingError(String error) {
        this.callback.onError(new AtomException(5069, Errors.getErrorMessage(5069), new Exception(error)));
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
