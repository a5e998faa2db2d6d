/*
 * Defers the lookup of IDnsService. Each invoke resolves it from the stored Koin scope using the
 * saved qualifier and parameters.
 */
package com.lorrovia.bpc.inventory.channels

import com.garvefen.core.iService.IDnsService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class DnsServiceFactory(
    val koin: Scope,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : Function0<IDnsService> {
    override fun invoke(): IDnsService = koin.get(IDnsService::class, qualifier, parameters)
}
