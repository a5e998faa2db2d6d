/*
 * Defers the lookup of IChannelsRepo. Each invoke asks the stored Koin scope for the interface,
 * passing the saved qualifier and parameters. Nothing is resolved until the function is called,
 * and each call runs a fresh scope lookup.
 */
package com.lorrovia.bpc.inventory.channels

import com.garvefen.core.iRepo.IChannelsRepo
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ChannelsRepoFactory(
    val koin: Scope,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : Function0<IChannelsRepo> {
    override fun invoke(): IChannelsRepo =
        koin.get(IChannelsRepo::class, qualifier, parameters)
}
