package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.datacenters.DataCenterRepoImpl

internal object DataCenterRepoFactory :
    Function2<jo.a_2, ho.a_2, DataCenterRepoImpl> {
    /**
     * Arguments are unused; each call constructs a fresh DataCenterRepoImpl.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): DataCenterRepoImpl {
        return DataCenterRepoImpl()
    }
}
