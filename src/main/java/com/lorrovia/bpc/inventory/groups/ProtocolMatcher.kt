/*
 * Compares the protocol field of a Protocol with the model's protocol; a null argument matches
 * only a null model value.
 */
package com.lorrovia.bpc.inventory.groups

import com.lorrovia.core.models.Protocol
import com.garvefen.core.models.ProtocolModel

internal class ProtocolMatcher(private val model: ProtocolModel) : (Protocol?) -> Boolean {
    override fun invoke(protocol: Protocol?): Boolean = protocol?.protocol == model.protocol
}
