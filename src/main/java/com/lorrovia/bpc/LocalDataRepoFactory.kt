package com.lorrovia.bpc

import com.lorrovia.bpc.localData.LocalDataRepoImpl

internal object LocalDataRepoFactory :
    Function2<jo.a_2, ho.a_2, LocalDataRepoImpl> {
    /**
     * Arguments are unused, so every call yields a separate LocalDataRepoImpl.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): LocalDataRepoImpl {
        return LocalDataRepoImpl()
    }
}
