package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.city.CityRepoImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CityRepoFactory : (Scope, DefinitionParameters) -> CityRepoImpl {
    /**
     * Ignores scope and parameters; every invocation returns a new CityRepoImpl.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): CityRepoImpl {
        return CityRepoImpl()
    }

}
