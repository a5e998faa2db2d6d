/*
 * Function that looks up an IPackagesRepo in the given Koin scope on every call, passing on the
 * stored qualifier and parameter definition.
 */
package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iRepo.IPackagesRepo

class PackagesRepoProvider(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> IPackagesRepo {
    override fun invoke(): IPackagesRepo = scope.get(IPackagesRepo::class, qualifier, parameters)
}
