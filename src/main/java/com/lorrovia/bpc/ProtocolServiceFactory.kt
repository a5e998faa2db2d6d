/*
 * Builds ProtocolServiceImpl for Koin, ignoring scope and parameters; how often this runs, and
 * thus instance sharing, is decided by the registration.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.protocol.ProtocolServiceImpl

internal object ProtocolServiceFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ProtocolServiceImpl> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ProtocolServiceImpl {
        return ProtocolServiceImpl()
    }

}
