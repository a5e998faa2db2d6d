package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.purpose.PurposeRepoImpl

internal object PurposeRepoFactory :
    Function2<jo.a_2, ho.a_2, PurposeRepoImpl> {
    /**
     * Ignores scope and parameters; each call constructs a new PurposeRepoImpl.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): PurposeRepoImpl {
        return PurposeRepoImpl()
    }


}
