/*
 * Creates LocalDataNetworkImpl for Koin; the scope and parameters are ignored, and every
 * invocation yields a separate instance from the no-argument constructor.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.localData.LocalDataNetworkImpl

internal object LocalDataNetworkFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LocalDataNetworkImpl> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): LocalDataNetworkImpl {
        return LocalDataNetworkImpl()
    }
}
