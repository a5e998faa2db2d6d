package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.protocol.ProtocolServiceImpl
import kotlin.jvm.functions.Function2

/**
 * Ignores both arguments; every call returns a fresh ProtocolServiceImpl instance.
 */
internal object MockModuleProtocolServiceFactory : Function2<jo.a_2, ho.a_2, ProtocolServiceImpl> {
    override fun invoke(_koin: jo.a_2, _params: ho.a_2): ProtocolServiceImpl = ProtocolServiceImpl()
}
