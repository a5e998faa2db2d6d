package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.datacenters.DataCenterServiceImpl

internal object DataCenterServiceFactory :
    Function2<jo.a_2, ho.a_2, DataCenterServiceImpl> {
    /**
     * Ignores scope and parameters; a distinct DataCenterServiceImpl per invocation.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): DataCenterServiceImpl {
        return DataCenterServiceImpl()
    }

}
