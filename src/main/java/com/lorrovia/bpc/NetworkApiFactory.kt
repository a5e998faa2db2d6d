package com.lorrovia.bpc

import com.garvefen.core.iNetwork.INetworkApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NetworkApiFactory : (Scope, DefinitionParameters) -> INetworkApi {
    /**
     * Each invocation builds a separate OkHttpClient and Retrofit service.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): INetworkApi {
        return BPCInitProvider.makeRetrofitService()
    }

}
