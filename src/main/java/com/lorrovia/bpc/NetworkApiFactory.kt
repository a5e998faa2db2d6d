/*
 * Koin definition function that delegates to BPCInitProvider.makeRetrofitService, so each call
 * builds a new client and Retrofit proxy.
 */
package com.lorrovia.bpc

import com.garvefen.core.iNetwork.INetworkApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkApiFactory : (Scope, ParametersHolder) -> INetworkApi {
    override fun invoke(p1: Scope, p2: ParametersHolder): INetworkApi {
        return BPCInitProvider.makeRetrofitService()
    }

}
