/*
 * Delays resolving ILocalDataNetwork until invoke, and each call asks the captured Koin scope
 * again. A single definition then yields one shared instance, while a factory definition yields a
 * new one each time.
 */
package com.lorrovia.bpc.localData

import com.garvefen.core.iNetwork.ILocalDataNetwork
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

public class LocalDataNetworkInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
    ) : Function0<ILocalDataNetwork> {
    override fun invoke(): ILocalDataNetwork {
        return scope.get<ILocalDataNetwork>(ILocalDataNetwork::class, qualifier, parameters)
    }
}
