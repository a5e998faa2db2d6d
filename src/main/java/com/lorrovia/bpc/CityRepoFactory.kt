/*
 * Koin definition function that ignores its scope and parameters and builds a new CityRepoImpl
 * each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.city.CityRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CityRepoFactory : (Scope, ParametersHolder) -> CityRepoImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): CityRepoImpl {
        return CityRepoImpl()
    }

}
