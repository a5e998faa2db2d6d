package com.lorrovia.sdk.android;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;

import java.util.ArrayList;
import java.util.List;
import stream.FirstMatch;
import stream.ListSource;

/**
 * Caches the inventory's countries and hands the caller the Android-usable ones.
 */
class CountriesCallback implements Callback<InventoryBody> {
    public final AtomManager this$0;
    public final CollectionCallback val$callback;

    public CountriesCallback(AtomManager this$0, CollectionCallback collectionCallback) {
        this.this$0 = this$0;
        this.val$callback = collectionCallback;
    }

    @Override
    public void onError(AtomException exception) {
        this.val$callback.onError(exception);
    }

    @Override
    public void onNetworkError(AtomException exception) {
        this.val$callback.onNetworkError(exception);
    }

    @Override
    public void onSuccess(InventoryBody body) {
        // A null body hands the caller an empty list.
        if (body != null) {
            this.this$0.mCountryInventoryList = this.this$0.offlineInventoryProvider.getInventoryCountriesFromInventory(body);
            List<Country> countrylist = this.this$0.offlineInventoryProvider.getCountriesFromInventory(body);
            // Strips protocols Android can't use and keeps countries that still have one
            List<Country> finallist = new FirstMatch<Country>(new ListSource<>(countrylist), country -> {
                // setProtocols changes each Country in place, so countrylist sees the stripped
                // protocols too.
                country.setProtocols(new FirstMatch<Protocol>(new ListSource<>(country.getProtocols()), protocol -> this.this$0.isAndroidSupportedProtocol(protocol.getProtocol())).toList());
                return country.getProtocols() != null && !country.getProtocols().isEmpty();
            }).toList();
            // Built from countrylist, which holds the same stripped Country objects, including
            // those left with no protocols.
            this.this$0.mCountriesForSmartDialingList = this.this$0.getSmartCountriesListFromCountries(countrylist);
            this.this$0.mCountryList = finallist;
            // The caller gets its own list, so adding or removing items does not alter
            // mCountryList; the Country objects are shared.
            ArrayList<Country> retFinalList = new ArrayList<>(this.this$0.mCountryList);
            this.val$callback.onSuccess(retFinalList);
        } else {
            this.val$callback.onSuccess(new ArrayList<Country>());
        }
    }

    /** Strips the protocols Android can't use from the country and tells whether any are left. */
    static boolean hasSupportedProtocols(CountriesCallback self, Country country) {
        country.setProtocols(new FirstMatch<Protocol>(new ListSource<>(country.getProtocols()), new ProtocolMapFilter(self)).toList());
        return country.getProtocols() != null && !country.getProtocols().isEmpty();
    }

    static boolean isAndroidSupportedProtocol(CountriesCallback self, Protocol protocol) {
        return self.this$0.isAndroidSupportedProtocol(protocol.getProtocol());
    }
}
