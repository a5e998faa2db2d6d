/*
 * Koin definition function that ignores both its scope and parameters and returns a new
 * ResellerRepositoryImpl on each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.reseller.ResellerRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResellerRepositoryFactory : (Scope, ParametersHolder) -> ResellerRepositoryImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): ResellerRepositoryImpl {
        return ResellerRepositoryImpl()
    }

}
