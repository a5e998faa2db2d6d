/*
 * Predicate matching a DataCenter by id against the model's id; only model is kept as a property,
 * and a null center matches only a null model id.
 */
package com.lorrovia.bpc.inventory.country

import com.lorrovia.core.models.Country
import com.lorrovia.core.models.DataCenter
import com.garvefen.core.models.DataCenterModel
import kotlin.coroutines.Continuation

internal class DataCenterFilter(val model: DataCenterModel, service: CountryServiceImpl, country: Country, flag: Boolean, continuation: Continuation<*>) : (DataCenter?) -> Boolean {
	override fun invoke(center: DataCenter?): Boolean = center?.id == model.id
}
