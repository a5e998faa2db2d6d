package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.protocol.ProtocolRepoImpl

internal object ProtocolRepoFactory :
    Function2<jo.a_2, ho.a_2, ProtocolRepoImpl> {
    /**
     * Ignores both arguments; callers receive a fresh ProtocolRepoImpl each time.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): ProtocolRepoImpl {
        return ProtocolRepoImpl()
    }

}
