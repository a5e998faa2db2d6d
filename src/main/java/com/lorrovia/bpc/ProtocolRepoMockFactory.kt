/*
 * Koin definition object that yields ProtocolRepoImplMock.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.protocol.ProtocolRepoImplMock

internal object ProtocolRepoMockFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ProtocolRepoImplMock> {
    /**
     * Constructs a new instance on each call, so any sharing comes from how Koin registers this
     * definition.
     */
    override fun invoke(_koin: org.koin.core.scope.Scope, _params: org.koin.core.parameter.ParametersHolder): ProtocolRepoImplMock = ProtocolRepoImplMock()
}
