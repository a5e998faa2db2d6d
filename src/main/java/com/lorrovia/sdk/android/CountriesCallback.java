/*
 * Turns an inventory response into the country list delivered to a CollectionCallback, storing the
 * derived lists on the shared AtomManager along the way. On success it records the inventory
 * countries and builds Country objects from the body. It then replaces each country's protocols
 * with those the manager accepts for Android, keeps only countries left with at least one, builds
 * the smart-dialing list and hands the caller a copy. Errors of either kind pass unchanged to the
 * matching caller method.
 */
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

class CountriesCallback implements Callback<InventoryBody> {
    public final AtomManager manager;
    public final CollectionCallback callback;

    public CountriesCallback(AtomManager manager, CollectionCallback collectionCallback) {
        this.manager = manager;
        this.callback = collectionCallback;
    }

    @Override
    public void onError(AtomException exception) {
        this.callback.onError(exception);
    }

    @Override
    public void onNetworkError(AtomException exception) {
        this.callback.onNetworkError(exception);
    }

    @Override
    public void onSuccess(InventoryBody body) {
        // A null body hands the caller an empty list.
        if (body != null) {
            this.manager.mCountryInventoryList = this.manager.offlineInventoryProvider.getInventoryCountriesFromInventory(body);
            List<Country> countrylist = this.manager.offlineInventoryProvider.getCountriesFromInventory(body);
            // Strips protocols Android can't use and keeps countries that still have one
            List<Country> finallist = new FirstMatch<Country>(new ListSource<>(countrylist), country -> {
                // The predicate both rewrites the country's protocols and tests them; a null or
                // emptied protocol list makes it return false.
                country.setProtocols(new FirstMatch<Protocol>(new ListSource<>(country.getProtocols()), protocol -> this.manager.isAndroidSupportedProtocol(protocol.getProtocol())).toList());
                return country.getProtocols() != null && !country.getProtocols().isEmpty();
            }).toList();
            // countrylist is passed rather than finallist, so countries left without protocols
            // still reach the smart-dialing list, and these are the same objects whose protocols
            // the predicate rewrites.
            this.manager.mCountriesForSmartDialingList = this.manager.getSmartCountriesListFromCountries(countrylist);
            this.manager.mCountryList = finallist;
            // A new ArrayList is handed out, so changes the caller makes to the list itself do not
            // touch mCountryList.
            ArrayList<Country> retFinalList = new ArrayList<>(this.manager.mCountryList);
            this.callback.onSuccess(retFinalList);
        } else {
            // On a null body none of the manager's lists are changed.
            this.callback.onSuccess(new ArrayList<Country>());
        }
    }

    /** Strips the protocols Android can't use from the country and tells whether any are left. */
    static boolean hasSupportedProtocols(CountriesCallback self, Country country) {
        country.setProtocols(new FirstMatch<Protocol>(new ListSource<>(country.getProtocols()), new ProtocolMapFilter(self)).toList());
        return country.getProtocols() != null && !country.getProtocols().isEmpty();
    }

    static boolean isAndroidSupportedProtocol(CountriesCallback self, Protocol protocol) {
        return self.manager.isAndroidSupportedProtocol(protocol.getProtocol());
    }
}
