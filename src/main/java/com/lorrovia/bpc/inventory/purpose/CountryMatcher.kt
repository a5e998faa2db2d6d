/*
 * Predicate that accepts a Country whose country value equals the one held by the given model.
 */
package com.lorrovia.bpc.inventory.purpose

import com.lorrovia.core.models.Country
import com.garvefen.core.models.CountryModel

private class CountryMatcher(
    private val model: CountryModel
) : (Country) -> Boolean {
    override operator fun invoke(it: Country): Boolean {
        return it.country == model.country
    }
}
