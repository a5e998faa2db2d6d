/*
 * Chooses a recommended location from an IP-geolocation response, the countries and cities loaded
 * on the AtomManager, and the caller's FilterLocation. Failures and missing data fall back to
 * manager.getDefaultRecommendedLocation, reporting 5114 when that is null. With coordinates
 * present, the country is the one matching the filter's ISO code or else the manager's closest
 * country. Unless only the country is wanted, a city is then chosen, either the closest or the one
 * named in the filter. Every path ends with sendRecommendedLocationEvent, whose last argument
 * marks the outcome.
 */
package com.lorrovia.sdk.android;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.models.City;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.FilterLocation;
import com.lorrovia.core.models.Location;
import com.lorrovia.sdk.android.data.callbacks.Callback;

import java.util.ArrayList;
import stream.FirstMatch;
import stream.ListSource;

class RecommendedLocationCallback implements Callback<IP2LocationResponse> {
    public final AtomManager manager;
    public final Callback callback;
    public final FilterLocation filters;

    public RecommendedLocationCallback(AtomManager manager, Callback callback, FilterLocation filterLocation) {
        this.manager = manager;
        this.callback = callback;
        this.filters = filterLocation;
    }

    @Override
    public void onError(AtomException exception) {
        Location location = this.manager.getDefaultRecommendedLocation();
        if (location != null) {
            this.callback.onSuccess(location);
        } else {
            this.callback.onError(new AtomException(5114, Errors.getErrorMessage(5114)));
        }
        // The event gets no response and is sent with false even when a default location was
        // returned.
        this.manager.sendRecommendedLocationEvent(null, location, false);
    }

    @Override
    public void onNetworkError(AtomException exception) {
        Location location = this.manager.getDefaultRecommendedLocation();
        if (location != null) {
            this.callback.onSuccess(location);
        } else {
            this.callback.onError(new AtomException(5114, Errors.getErrorMessage(5114)));
        }
        this.manager.sendRecommendedLocationEvent(null, location, false);
    }

    @Override
    public void onSuccess(IP2LocationResponse response) {
        Location location = null;
        if (response != null) {
            // The response is stored on the manager before any check, so it is kept even when a
            // fallback location is used.
            this.manager.sourceCountry = response;
        }
        if (response == null || this.manager.mCountryList == null) {
            Location defaultLocation = this.manager.getDefaultRecommendedLocation();
            if (defaultLocation != null) {
                this.callback.onSuccess(defaultLocation);
            } else {
                this.callback.onError(new AtomException(5114, Errors.getErrorMessage(5114)));
            }
            // Here the event is sent with true even when no default location existed.
            this.manager.sendRecommendedLocationEvent(response, defaultLocation, true);
            return;
        }
            // A null city list is replaced on the manager itself, so the city searches below
            // always get a list.
            if (this.manager.mCityList == null) {
                this.manager.mCityList = new ArrayList<>();
            }
        location = new Location();
        location.setIp(response.getIp());
        // With either coordinate empty, the IP set above is discarded, since location is replaced
        // by the default.
        if (response.getLatitude().isEmpty() || response.getLongitude().isEmpty()) {
            location = this.manager.getDefaultRecommendedLocation();
            if (location != null) {
                this.callback.onSuccess(location);
            } else {
                this.callback.onError(new AtomException(5114, Errors.getErrorMessage(5114)));
            }
            this.manager.sendRecommendedLocationEvent(response, location, true);
        } else {
            Country closestCountry;
            if (this.filters.getCountry() != null) {
                // The filter's ISO code is compared with each country's code ignoring case, so
                // "de" matches "DE".
                closestCountry = new FirstMatch<Country>(new ListSource<>(this.manager.mCountryList), country -> country.getCountry().equalsIgnoreCase(this.filters.getCountry().getIsoCode())).firstOrNull();
            } else {
                closestCountry = this.manager.getClosestCountry(response, this.filters.getProtocol());
            }
            if (closestCountry == null) {
                this.callback.onError(new AtomException(5114, Errors.getErrorMessage(5114)));
                // The event carries a Location holding only the IP.
                this.manager.sendRecommendedLocationEvent(response, location, false);
                return;
            }else if (this.filters.getCheckForCountryOnly()) {
                location.setCountry(closestCountry);
                this.callback.onSuccess(location);
                this.manager.sendRecommendedLocationEvent(response, location, true);
                return;
            }
                City closestCity;
                if (this.filters.getCity() == null) {
                    closestCity = this.manager.getClosestCity(response, closestCountry, this.filters.getProtocol());
                } else {
                    // A named city is searched among the cities of closestCountry only.
                    closestCity = new FirstMatch<City>(new ListSource<>(this.manager.mCityList), city -> AtomManager.matchesCountryName(closestCountry, city) && city.getName().equalsIgnoreCase(this.filters.getCity().getName())).firstOrNull();
                }
                if (closestCity == null) {
                     this.callback.onError(new AtomException(5114, Errors.getErrorMessage(5114)));
                     this.manager.sendRecommendedLocationEvent(response, location, false);
                     return;
                }
                    // City and country are set on the same Location, which still holds the IP from
                    // above.
                    location.setCity(closestCity);

            location.setCountry(closestCountry);
            this.callback.onSuccess(location);
            this.manager.sendRecommendedLocationEvent(response, location, true);
        }
    }

    static boolean matchesFilterCountry(FilterLocation filters, Country country) {
        return country.getCountry().equalsIgnoreCase(filters.getCountry().getIsoCode());
    }

    /**
     * Unlike the search above, this compares only names and does not require the city to belong to
     * the chosen country.
     */
    static boolean matchesFilterCity(FilterLocation filters, City city) {
        return city.getName().equalsIgnoreCase(filters.getCity().getName());
    }
}
