package com.lorrovia.bpc

import com.lorrovia.bpc.localData.LocalDataServiceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocalDataServiceFactory : (Scope, DefinitionParameters) -> LocalDataServiceImpl {
    /**
     * Ignores scope and parameters; every invocation returns a new LocalDataServiceImpl instance.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): LocalDataServiceImpl {
        return LocalDataServiceImpl()
    }

}
