package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.country.CountryRepoImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CountryRepoFactory : (Scope, DefinitionParameters) -> CountryRepoImpl {
    /**
     * Ignores scope and parameters; every invocation returns a new CountryRepoImpl.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): CountryRepoImpl {
        return CountryRepoImpl()
    }

}
