/*
 * Reports true when an attribute's master attribute id equals the model id. A null attribute or
 * master gives null, which matches only a null model id.
 */
package com.lorrovia.bpc.inventory.channels

import com.lorrovia.core.models.CustomAttribute
import com.garvefen.core.models.CustomAttributesModel

internal class CustomAttributeMatcher(private val model: CustomAttributesModel) :
    (CustomAttribute?) -> Boolean {
    override fun invoke(customAttribute: CustomAttribute?): Boolean =
        customAttribute?.masterCustomAttribute?.id == model.id
}
