package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.protocol.ProtocolRepoImplMock
import kotlin.jvm.functions.Function2

/**
 * Ignores both arguments; every call returns a fresh ProtocolRepoImplMock instance.
 */
internal object ProtocolRepoMockFactory : Function2<jo.a_2, ho.a_2, ProtocolRepoImplMock> {
    override fun invoke(_koin: jo.a_2, _params: ho.a_2): ProtocolRepoImplMock = ProtocolRepoImplMock()
}
