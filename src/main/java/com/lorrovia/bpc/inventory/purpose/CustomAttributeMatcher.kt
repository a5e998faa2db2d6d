/*
 * Predicate matching a CustomAttribute whose master attribute id equals the model's id; an
 * attribute without a master matches only if the model's id is null too.
 */
package com.lorrovia.bpc.inventory.purpose

import com.lorrovia.core.models.CustomAttribute
import com.garvefen.core.models.CustomAttributesModel

private class CustomAttributeMatcher(
    private val model: CustomAttributesModel
) : (CustomAttribute) -> Boolean {
    override operator fun invoke(it: CustomAttribute): Boolean {
        return it.masterCustomAttribute?.id == model.id
    }
}
