/*
 * Predicate that keeps a CountryProtocolDns when its nested protocol name equals the model's; a
 * null nested protocol matches only a null model protocol.
 */
package com.lorrovia.bpc.inventory.country

import com.lorrovia.core.models.CountryProtocolDns
import com.garvefen.core.models.ServerProtocolModel

internal class CountryProtocolDnsFilter(val model: ServerProtocolModel) : (CountryProtocolDns) -> Boolean {
	override fun invoke(protocolDns: CountryProtocolDns): Boolean = protocolDns.protocol?.protocol == model.protocol
}
