package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.timestamp.TimestampRepoImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TimestampRepoFactory : (Scope, DefinitionParameters) -> TimestampRepoImpl {
    /**
     * Ignores scope and parameters; every invocation returns a new TimestampRepoImpl.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): TimestampRepoImpl {
        return TimestampRepoImpl()
    }

}
