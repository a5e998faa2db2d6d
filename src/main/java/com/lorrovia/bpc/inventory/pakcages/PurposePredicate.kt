package com.lorrovia.bpc.inventory.pakcages

import com.lorrovia.core.models.Purpose
import com.garvefen.core.models.PurposeModel

// True when the purpose's id equals the model's id
private class PurposePredicate(private val model : PurposeModel):
    kotlin.jvm.functions.Function1<Purpose?, kotlin.Boolean> {

    /**
     * A null purpose matches only when the model id is null too.
     */
    override fun invoke(data: Purpose?): Boolean = data?.id == model.id
}
