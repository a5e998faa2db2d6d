/*
 * Predicate matching a Protocol whose protocol name equals that of the given model.
 */
package com.lorrovia.bpc.inventory.country

import com.lorrovia.core.models.Protocol
import com.garvefen.core.models.ServerProtocolModel

internal class ProtocolFilter(val model: ServerProtocolModel) : (Protocol) -> Boolean {
	override fun invoke(protocol: Protocol): Boolean = protocol.protocol == model.protocol
}
