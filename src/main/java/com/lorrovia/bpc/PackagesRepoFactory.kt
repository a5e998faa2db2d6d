package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.pakcages.PackagesRepoImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PackagesRepoFactory : (Scope, DefinitionParameters) -> PackagesRepoImpl {
    /**
     * Ignores scope and parameters; every invocation returns a new PackagesRepoImpl.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): PackagesRepoImpl {
        return PackagesRepoImpl()
    }

}
