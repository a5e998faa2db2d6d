package com.lorrovia.bpc

import com.lorrovia.bpc.reseller.ResellerServiceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ResellerServiceFactory : (Scope, DefinitionParameters) -> ResellerServiceImpl{
    /**
     * Ignores scope and parameters; every invocation returns a new ResellerServiceImpl.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): ResellerServiceImpl {
        return ResellerServiceImpl()
    }

}
