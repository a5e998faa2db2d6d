/*
 * Looks up an IPackagesRepo in the held Koin scope on each call, with the stored qualifier and
 * parameters, so it serves as a no-argument provider.
 */
package com.lorrovia.bpc.inventory.pakcages

import com.garvefen.core.iRepo.IPackagesRepo
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class InjectPackagesRepo(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : kotlin.jvm.functions.Function0<IPackagesRepo> {

    override fun invoke() = scope.get<IPackagesRepo>(qualifier, parameters)
}
