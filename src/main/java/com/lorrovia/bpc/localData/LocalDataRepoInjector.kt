/*
 * Turns a Koin scope, an optional qualifier and optional parameters into a provider of
 * ILocalDataRepo. Nothing is resolved at construction, only when invoke runs.
 */
package com.lorrovia.bpc.localData

import com.garvefen.core.iRepo.ILocalDataRepo
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

public class LocalDataRepoInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ILocalDataRepo> {
    override fun invoke(): ILocalDataRepo {
        return scope.get<ILocalDataRepo>(ILocalDataRepo::class, qualifier, parameters)
    }
}
