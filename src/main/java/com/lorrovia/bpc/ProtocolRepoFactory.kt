/*
 * Supplies ProtocolRepoImpl through Koin's definition-function shape; both arguments are discarded
 * and a new instance is constructed on every invocation.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.protocol.ProtocolRepoImpl

internal object ProtocolRepoFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ProtocolRepoImpl> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ProtocolRepoImpl {
        return ProtocolRepoImpl()
    }

}
