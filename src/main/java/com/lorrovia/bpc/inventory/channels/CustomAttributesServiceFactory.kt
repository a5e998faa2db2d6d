/*
 * Defers the lookup of ICustomAttributesService. Each invoke asks the stored Koin scope for the
 * interface with the saved qualifier and parameters, so resolution happens only when called.
 */
package com.lorrovia.bpc.inventory.channels

import com.garvefen.core.iService.ICustomAttributesService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class CustomAttributesServiceFactory(
    val koin: Scope,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : Function0<ICustomAttributesService> {
    override fun invoke(): ICustomAttributesService =
        koin.get(ICustomAttributesService::class, qualifier, parameters)
}
