/*
 * Koin definition function that ignores its scope and parameters and returns a new CountryRepoImpl
 * on each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.country.CountryRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CountryRepoFactory : (Scope, ParametersHolder) -> CountryRepoImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): CountryRepoImpl {
        return CountryRepoImpl()
    }

}
