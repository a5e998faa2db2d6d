package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.purpose.PurposeServiceImpl

internal object PurposeServiceFactory :
    Function2<jo.a_2, ho.a_2, PurposeServiceImpl> {
    /**
     * Both arguments are ignored; a fresh PurposeServiceImpl is returned per call.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): PurposeServiceImpl {
        return PurposeServiceImpl()
    }

}
