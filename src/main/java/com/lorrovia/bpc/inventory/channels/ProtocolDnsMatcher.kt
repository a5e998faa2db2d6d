/*
 * Reports true when an entry's nested protocol name equals the model's protocol. A null nested
 * protocol matches only a null model protocol.
 */
package com.lorrovia.bpc.inventory.channels

import com.lorrovia.core.models.ChannelProtocolDns
import com.garvefen.core.models.ServerProtocolModel

internal class ProtocolDnsMatcher(private val model: ServerProtocolModel) :
    (ChannelProtocolDns) -> Boolean {
    override fun invoke(channelProtocolDns: ChannelProtocolDns): Boolean =
        channelProtocolDns.protocol?.protocol == model.protocol
}
