package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.protocol.ProtocolServiceImpl

internal object ProtocolServiceFactory :
    Function2<jo.a_2, ho.a_2, ProtocolServiceImpl> {
    /**
     * Scope and parameters are ignored; every call returns a new instance.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): ProtocolServiceImpl {
        return ProtocolServiceImpl()
    }

}
