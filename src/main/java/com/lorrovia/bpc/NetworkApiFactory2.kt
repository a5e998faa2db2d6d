package com.lorrovia.bpc

import com.lorrovia.core.iNetwork.INetworkApi

internal object NetworkApiFactory2 :
    Function2<jo.a_2, ho.a_2, INetworkApi> {
    /**
     * Unlike the other factories here, the instance comes from BPCInitProvider; both arguments are
     * ignored.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): INetworkApi {
        return BPCInitProvider.makeRetrofitServiceFoAtomCore()
    }
}
