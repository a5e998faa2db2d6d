/*
 * Koin definition function that ignores its scope and parameters and returns a new
 * CountryServiceImpl on each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.country.CountryServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CountryServiceFactory : (Scope, ParametersHolder) -> CountryServiceImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): CountryServiceImpl {
        return CountryServiceImpl()
    }

}
