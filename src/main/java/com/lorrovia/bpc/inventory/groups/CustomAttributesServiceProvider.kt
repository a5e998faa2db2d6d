/*
 * Function that looks up an ICustomAttributesService in the given Koin scope on every call,
 * passing on the stored qualifier and parameter definition.
 */
package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iService.ICustomAttributesService

class CustomAttributesServiceProvider(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> ICustomAttributesService {
    override fun invoke(): ICustomAttributesService = scope.get(ICustomAttributesService::class, qualifier, parameters)
}
