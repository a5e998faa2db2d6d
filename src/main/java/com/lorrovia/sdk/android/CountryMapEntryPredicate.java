package com.lorrovia.sdk.android;

import java.util.Map;

import predicate.ObjectPredicate;

/**
 * Keeps the country whose slug is the entry's key.
 */
final class CountryMapEntryPredicate implements ObjectPredicate {
    private final Map.Entry entry;

    CountryMapEntryPredicate(Map.Entry entry) {
        this.entry = entry;
    }

    @Override
    public boolean apply(Object obj) {
        return AtomManager.matchesCountryEntry(entry, (com.lorrovia.core.models.Country) obj);
    }
}
