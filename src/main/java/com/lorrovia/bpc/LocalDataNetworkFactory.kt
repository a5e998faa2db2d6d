package com.lorrovia.bpc

import com.lorrovia.bpc.localData.LocalDataNetworkImpl

internal object LocalDataNetworkFactory :
    Function2<jo.a_2, ho.a_2, LocalDataNetworkImpl> {
    /**
     * Both arguments are unused; every invocation constructs a new LocalDataNetworkImpl.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): LocalDataNetworkImpl {
        return LocalDataNetworkImpl()
    }
}
