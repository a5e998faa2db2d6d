package com.lorrovia.bpc.inventory.pakcages

import com.lorrovia.core.models.Country
import com.garvefen.core.models.CountryModel

// True when the country's name equals the model's country
private class CountryPredicate(private val model : CountryModel) :
    kotlin.jvm.functions.Function1<Country?, kotlin.Boolean> {

    /**
     * A null country matches only when the model's country is also null.
     */
    override fun invoke(data: Country?): Boolean = data?.country == model.country
}
