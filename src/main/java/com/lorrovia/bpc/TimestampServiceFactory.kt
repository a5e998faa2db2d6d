package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.timestamp.TimestampServiceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TimestampServiceFactory : (Scope, DefinitionParameters) -> TimestampServiceImpl {
    /**
     * Ignores scope and parameters; every invocation returns a new TimestampServiceImpl instance.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): TimestampServiceImpl {
        return TimestampServiceImpl()
    }

}
