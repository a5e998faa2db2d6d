/*
 * Supplies an INetworkApi through Koin's definition-function shape, ignoring both the scope and
 * the parameters and delegating construction to BPCInitProvider.
 */
package com.lorrovia.bpc

import com.lorrovia.core.iNetwork.INetworkApi

internal object AtomCoreNetworkApiFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, INetworkApi> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): INetworkApi {
        return BPCInitProvider.makeRetrofitServiceFoAtomCore()
    }
}
