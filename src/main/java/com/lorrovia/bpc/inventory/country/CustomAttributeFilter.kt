/*
 * Predicate accepting a CustomAttribute whose master attribute id equals the model's; a null
 * attribute or master matches only a null id.
 */
package com.lorrovia.bpc.inventory.country

import com.lorrovia.core.models.CustomAttribute
import com.garvefen.core.models.CustomAttributesModel

internal class CustomAttributeFilter(val model: CustomAttributesModel) : (CustomAttribute?) -> Boolean {
	override fun invoke(attribute: CustomAttribute?): Boolean = attribute?.masterCustomAttribute?.id == model.id
}
