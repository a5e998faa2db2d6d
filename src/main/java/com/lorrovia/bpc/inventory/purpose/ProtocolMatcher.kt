/*
 * Predicate matching a PurposeProtocolDns whose protocol value equals the model's; an entry with
 * no protocol matches only when the model's protocol is null.
 */
package com.lorrovia.bpc.inventory.purpose

import com.lorrovia.core.models.PurposeProtocolDns
import com.garvefen.core.models.ServerProtocolModel

private class ProtocolMatcher(
    private val model: ServerProtocolModel
) : (PurposeProtocolDns) -> Boolean {
    override operator fun invoke(it: PurposeProtocolDns): Boolean {
        return it.protocol?.protocol == model.protocol
    }
}
