/*
 * Koin definition function that ignores its scope and parameters and returns a new
 * ApiUrlServiceImpl on each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.apiurl.ApiUrlServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiUrlServiceFactory : (Scope, ParametersHolder) -> ApiUrlServiceImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): ApiUrlServiceImpl {
        return ApiUrlServiceImpl()
    }

}
