package com.lorrovia.bpc

import com.lorrovia.bpc.apiurl.ApiUrlServiceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApiUrlServiceFactory : (Scope, DefinitionParameters) -> ApiUrlServiceImpl {
    /**
     * Ignores scope and parameters; every invocation returns a new ApiUrlServiceImpl.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): ApiUrlServiceImpl {
        return ApiUrlServiceImpl()
    }

}
