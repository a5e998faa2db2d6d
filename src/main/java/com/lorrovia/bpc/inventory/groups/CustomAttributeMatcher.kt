/*
 * Tests whether an attribute's master attribute has the model's id; a null attribute or master
 * matches only when model.id is null.
 */
package com.lorrovia.bpc.inventory.groups

import com.lorrovia.core.models.CustomAttribute
import com.garvefen.core.models.CustomAttributesModel

internal class CustomAttributeMatcher(private val model: CustomAttributesModel) : (CustomAttribute?) -> Boolean {
    override fun invoke(attribute: CustomAttribute?): Boolean = attribute?.masterCustomAttribute?.id == model.id
}
