/*
 * Reports true when a Protocol's name equals the server model's protocol, compared with ==.
 */
package com.lorrovia.bpc.inventory.channels

import com.lorrovia.core.models.Protocol
import com.garvefen.core.models.ServerProtocolModel

internal class ProtocolMatcher(private val model: ServerProtocolModel) :
    (Protocol) -> Boolean {
    override fun invoke(protocol: Protocol): Boolean = protocol.protocol == model.protocol
}
