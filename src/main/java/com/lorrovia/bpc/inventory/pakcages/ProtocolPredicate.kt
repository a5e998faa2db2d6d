package com.lorrovia.bpc.inventory.pakcages

import com.lorrovia.core.models.Protocol
import com.garvefen.core.models.ProtocolModel

// True when the protocol's name equals the model's protocol
private class ProtocolPredicate(private val model : ProtocolModel):
    kotlin.jvm.functions.Function1<Protocol?, kotlin.Boolean> {

    /**
     * A null protocol matches only when the model's protocol is also null.
     */
    override fun invoke(data: Protocol?): Boolean = data?.protocol == model.protocol
}
