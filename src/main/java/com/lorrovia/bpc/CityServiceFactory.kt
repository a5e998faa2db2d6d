/*
 * Koin definition function that ignores its scope and parameters and builds a new CityServiceImpl
 * each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.city.CityServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CityServiceFactory : (Scope, ParametersHolder) -> CityServiceImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): CityServiceImpl {
        return CityServiceImpl()
    }

}
