/*
 * Koin definition function that ignores its scope and parameters and returns a new
 * ResellerServiceImpl on each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.reseller.ResellerServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResellerServiceFactory : (Scope, ParametersHolder) -> ResellerServiceImpl{
    override fun invoke(p1: Scope, p2: ParametersHolder): ResellerServiceImpl {
        return ResellerServiceImpl()
    }

}
