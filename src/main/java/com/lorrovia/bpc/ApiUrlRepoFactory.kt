/*
 * Koin definition function that ignores its scope and parameters and builds a new ApiUrlRepoImpl
 * each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.apiurl.ApiUrlRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiUrlRepoFactory : (Scope, ParametersHolder) -> ApiUrlRepoImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): ApiUrlRepoImpl {
        return ApiUrlRepoImpl()
    }

}
