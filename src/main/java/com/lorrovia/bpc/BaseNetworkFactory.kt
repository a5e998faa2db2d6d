package com.lorrovia.bpc

import com.garvefen.core.BaseNetworkImpl

internal object BaseNetworkFactory :
    Function2<jo.a_2, ho.a_2, BaseNetworkImpl> {
    /**
     * Arguments play no part; each invocation creates a separate BaseNetworkImpl.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): BaseNetworkImpl {
        return BaseNetworkImpl()
    }

}
