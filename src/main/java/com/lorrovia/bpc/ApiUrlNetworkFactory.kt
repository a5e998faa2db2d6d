package com.lorrovia.bpc

import com.lorrovia.bpc.apiurl.ApiUrlNetworkImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApiUrlNetworkFactory : (Scope, DefinitionParameters) -> ApiUrlNetworkImpl {
    /**
     * Ignores scope and parameters; every invocation returns a new ApiUrlNetworkImpl.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): ApiUrlNetworkImpl {
        return ApiUrlNetworkImpl()
    }

}
