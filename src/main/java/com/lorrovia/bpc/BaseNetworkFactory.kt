/*
 * Builds a BaseNetworkImpl for Koin with the Scope-and-ParametersHolder function shape, ignoring
 * both arguments and constructing a fresh instance on every call.
 */
package com.lorrovia.bpc

import com.garvefen.core.BaseNetworkImpl

internal object BaseNetworkFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, BaseNetworkImpl> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): BaseNetworkImpl {
        return BaseNetworkImpl()
    }

}
