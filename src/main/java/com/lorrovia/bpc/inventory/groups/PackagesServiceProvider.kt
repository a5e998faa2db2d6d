/*
 * Function that looks up an IPackagesService in the given Koin scope on every call, passing on the
 * stored qualifier and parameter definition.
 */
package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iService.IPackagesService

class PackagesServiceProvider(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> IPackagesService {
    override fun invoke(): IPackagesService = scope.get(IPackagesService::class, qualifier, parameters)
}
