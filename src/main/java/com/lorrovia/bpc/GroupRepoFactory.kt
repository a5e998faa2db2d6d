package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.groups.GroupRepoImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GroupRepoFactory : (Scope, DefinitionParameters) -> GroupRepoImpl {
    /**
     * Ignores scope and parameters; every invocation returns a new GroupRepoImpl.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): GroupRepoImpl {
        return GroupRepoImpl()
    }

}
