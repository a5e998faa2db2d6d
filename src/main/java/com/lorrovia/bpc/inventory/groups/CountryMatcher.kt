/*
 * Compares the country field of a Country with the model's country; a null argument matches only a
 * null model value.
 */
package com.lorrovia.bpc.inventory.groups

import com.lorrovia.core.models.Country
import com.garvefen.core.models.CountryModel

internal class CountryMatcher(private val model: CountryModel) : (Country?) -> Boolean {
    override fun invoke(country: Country?): Boolean = country?.country == model.country
}
