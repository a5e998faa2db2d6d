/*
 * Creates ProtocolServiceImpl for Koin, matching the Function2 definition signature used by single
 * and factory in BPCInitProviderModule.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.protocol.ProtocolServiceImpl

internal object MockModuleProtocolServiceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ProtocolServiceImpl> {
    override fun invoke(_koin: org.koin.core.scope.Scope, _params: org.koin.core.parameter.ParametersHolder): ProtocolServiceImpl = ProtocolServiceImpl()
}
