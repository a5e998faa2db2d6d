/*
 * Exposes Koin resolution of IDbUpdateService as a Function0, so code that takes a plain provider
 * fetches the service from the captured scope only when it invokes it.
 */
package com.lorrovia.bpc.localData

import com.garvefen.core.iService.IDbUpdateService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

public class DbUpdateServiceInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<IDbUpdateService> {
    override fun invoke(): IDbUpdateService {
        return scope.get<IDbUpdateService>(IDbUpdateService::class, qualifier, parameters)
    }
}
