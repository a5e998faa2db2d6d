/*
 * Koin definition function for ChannelsRepoRepoImpl; it ignores scope and parameters, so each
 * invocation returns a newly constructed instance from the no-argument constructor.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.channels.ChannelsRepoRepoImpl

internal object ChannelsRepoFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ChannelsRepoRepoImpl> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ChannelsRepoRepoImpl {
        return ChannelsRepoRepoImpl()
    }
}
