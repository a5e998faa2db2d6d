/*
 * Supplier that resolves IProtocolService from the given Koin scope on each call, handing over the
 * stored qualifier and parameters, both of which are nullable and passed through unchanged.
 */
package com.lorrovia.bpc.inventory.purpose

import com.garvefen.core.iService.IProtocolService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ProtocolServiceInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IProtocolService {
    override operator fun invoke(): IProtocolService {
        return scope.get(IProtocolService::class, qualifier, parameters)
    }
}
