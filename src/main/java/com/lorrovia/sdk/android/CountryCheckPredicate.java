/*
 * A stateless helper that is both a predicate keeping Country elements accepted by
 * AtomManager.isPhysicalCountry and a function that unwraps a ValueHolder to its value.
 */
package com.lorrovia.sdk.android;

import function.ObjectFunction;
import holder.ValueHolder;
import predicate.ObjectPredicate;

public final class CountryCheckPredicate implements ObjectPredicate, ObjectFunction {
    public static final CountryCheckPredicate TWO_INSTANCE = new CountryCheckPredicate(2);

    public static final CountryCheckPredicate ZERO_INSTANCE = new CountryCheckPredicate(0);

    @Override
    public Object transform(Object obj) {
        return ((ValueHolder) obj).value();
    }

    @Override
    public boolean apply(Object obj) {
        return AtomManager.isPhysicalCountry(
                (com.lorrovia.core.models.Country) obj);
    }

    /**
     * The int argument is ignored, so TWO_INSTANCE and ZERO_INSTANCE behave identically.
     */
    public CountryCheckPredicate(int i) {}
}
