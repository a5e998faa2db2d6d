/*
 * Supplier that resolves ITimestampRepo from the given Koin scope every time it is invoked,
 * passing along the stored qualifier and parameters, either of which may be null.
 */
package com.lorrovia.bpc.inventory.timestamp

import com.garvefen.core.iRepo.ITimestampRepo
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class TimestampRepoInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ITimestampRepo {
    override operator fun invoke(): ITimestampRepo {
        return scope.get(ITimestampRepo::class, qualifier, parameters)
    }
}
