/*
 * Supplier that looks up IPurposeRepo in the given Koin scope every time it is invoked, forwarding
 * the optional qualifier and parameters exactly as they were given at construction.
 */
package com.lorrovia.bpc.inventory.purpose

import com.garvefen.core.iRepo.IPurposeRepo
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class PurposeRepoInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IPurposeRepo {
    override operator fun invoke(): IPurposeRepo {
        return scope.get(IPurposeRepo::class, qualifier, parameters)
    }
}
