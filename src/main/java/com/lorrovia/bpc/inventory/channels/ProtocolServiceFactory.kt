/*
 * Defers the lookup of IProtocolService. Each invoke fetches it from the stored Koin scope using
 * the saved qualifier and parameters, so nothing resolves before the first call.
 */
package com.lorrovia.bpc.inventory.channels

import com.garvefen.core.iService.IProtocolService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ProtocolServiceFactory(
    val koin: Scope,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : Function0<IProtocolService> {
    override fun invoke(): IProtocolService =
        koin.get(IProtocolService::class, qualifier, parameters)
}
