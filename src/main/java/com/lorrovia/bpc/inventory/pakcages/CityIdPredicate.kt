package com.lorrovia.bpc.inventory.pakcages

import com.lorrovia.core.models.City
import com.garvefen.core.models.CitiesModel

// True when the city's id equals the model's id
private class CityIdPredicate(private val model: CitiesModel) : kotlin.jvm.functions.Function1<City?, kotlin.Boolean> {

    /**
     * A null city matches only when the model id is null too.
     */
    override fun invoke(data: City?): Boolean = data?.id == model.id
}
