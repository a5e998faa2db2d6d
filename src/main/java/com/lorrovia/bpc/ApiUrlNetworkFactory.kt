/*
 * Koin definition function that ignores its scope and parameters and returns a new
 * ApiUrlNetworkImpl on each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.apiurl.ApiUrlNetworkImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiUrlNetworkFactory : (Scope, ParametersHolder) -> ApiUrlNetworkImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): ApiUrlNetworkImpl {
        return ApiUrlNetworkImpl()
    }

}
