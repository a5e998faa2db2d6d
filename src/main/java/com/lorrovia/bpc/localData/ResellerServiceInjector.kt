/*
 * Makes IResellerService available as a zero-argument function backed by a stored Koin scope,
 * qualifier and parameter definition.
 */
package com.lorrovia.bpc.localData

import com.garvefen.core.iService.IResellerService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

public class ResellerServiceInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<IResellerService> {
    override fun invoke(): IResellerService {
        // Each invocation performs a fresh lookup in the scope rather than caching the result in
        // this class.
        return scope.get<IResellerService>(IResellerService::class, qualifier, parameters)
    }
}
