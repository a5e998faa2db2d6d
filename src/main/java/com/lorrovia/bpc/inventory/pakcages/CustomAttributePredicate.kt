package com.lorrovia.bpc.inventory.pakcages

import com.lorrovia.core.models.CustomAttribute
import com.garvefen.core.models.CustomAttributesModel

// True when the attribute's master attribute id equals the model's id
private class CustomAttributePredicate(private val model : CustomAttributesModel) :
    kotlin.jvm.functions.Function1<CustomAttribute?, kotlin.Boolean> {

    /**
     * A null attribute or a missing master attribute matches only when the model id is null.
     */
    override fun invoke(data: CustomAttribute?): Boolean = data?.masterCustomAttribute?.id == model.id
}
