package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.customAttributes.CustomAttributesRepoImpl

internal object CustomAttributesRepoFactory :
    Function2<jo.a_2, ho.a_2, CustomAttributesRepoImpl> {
    /**
     * Both arguments are ignored; every call returns a new CustomAttributesRepoImpl.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): CustomAttributesRepoImpl {
        return CustomAttributesRepoImpl()
    }
}
