/*
 * Builds a Location from the location response by matching it against the countries and cities
 * already loaded on the AtomManager. The country is matched on its code ignoring case and the city
 * on its id. Each part of the response that is missing or unmatched just leaves that field of the
 * Location unset. Errors pass through to the matching caller method.
 */
package com.lorrovia.sdk.android;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.models.City;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.Location;
import com.lorrovia.sdk.android.data.callbacks.Callback;

import stream.FirstMatch;
import stream.ListSource;

public class LocationResponseCallback implements Callback<LocationResponse> {
    public final AtomManager manager;
    public final Callback callback;

    public LocationResponseCallback(AtomManager manager, Callback callback) {
        this.manager = manager;
        this.callback = callback;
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
    public void onSuccess(LocationResponse response) {
        // A null response, or one before countries have been loaded, is reported as 5110.
        if (response != null && this.manager.mCountryList != null) {
            Location location = new Location();
            if (response.getClientIP() != null) {
                // The IP is read from the nested client-IP object and only set when that object is
                // present.
                location.setIp(response.getClientIP().getClientIP());
            }
            if (response.getCountry() != null) {
                // The first country whose code matches wins; with no match the Location simply has
                // no country, and no error is raised.
                Country filterCountry = new FirstMatch<Country>(new ListSource<>(this.manager.mCountryList), country -> country.getCountry().equalsIgnoreCase(response.getCountry().getCountry())).firstOrNull();
                if (filterCountry != null) {
                    location.setCountry(filterCountry);
                }
            }
            if (response.getCity() != null) {
                City filterCity = new FirstMatch<City>(new ListSource<>(this.manager.mCityList), city -> city.getId() == response.getCity().getId()).firstOrNull();
                if (filterCity != null) {
                    location.setCity(filterCity);
                }
            }
            if (response.getServer() != null) {
                location.setServer(response.getServer());
            }
            // Success is reported whatever was matched: a response with no IP, country, city or
            // server still yields an empty Location.
            this.callback.onSuccess(location);
        } else {
            this.callback.onError(new AtomException(5110, Errors.getErrorMessage(5110)));
        }
    }

    static boolean matchesResponseCountry(LocationResponse response, Country country) {
        return country.getCountry().equalsIgnoreCase(response.getCountry().getCountry());
    }

    static boolean matchesResponseCity(LocationResponse response, City city) {
        return city.getId() == response.getCity().getId();
    }
}
