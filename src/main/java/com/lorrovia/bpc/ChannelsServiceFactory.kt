/*
 * Produces ChannelsServiceImpl objects for Koin; neither the scope nor the parameters affect the
 * result, and each call constructs a separate new instance.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.channels.ChannelsServiceImpl

internal object ChannelsServiceFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ChannelsServiceImpl> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ChannelsServiceImpl {
        return ChannelsServiceImpl()
    }

}
