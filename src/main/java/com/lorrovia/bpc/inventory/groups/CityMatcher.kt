/*
 * Tests whether a City has the model's id; a null city matches only when model.id is null.
 */
package com.lorrovia.bpc.inventory.groups

import com.lorrovia.core.models.City
import com.garvefen.core.models.CitiesModel

internal class CityMatcher(private val model: CitiesModel) : (City?) -> Boolean {
    override fun invoke(city: City?): Boolean = city?.id == model.id
}
