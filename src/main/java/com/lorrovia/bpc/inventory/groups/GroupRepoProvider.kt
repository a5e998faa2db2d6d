/*
 * Function that looks up an IGroupRepo in the given Koin scope on every call, passing on the
 * stored qualifier and parameter definition.
 */
package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iRepo.IGroupRepo

class GroupRepoProvider(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> IGroupRepo {
    override fun invoke(): IGroupRepo = scope.get(IGroupRepo::class, qualifier, parameters)
}
