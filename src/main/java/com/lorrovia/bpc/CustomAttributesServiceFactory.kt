package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.customAttributes.CustomAttributesServiceImpl

internal object CustomAttributesServiceFactory :
    Function2<jo.a_2, ho.a_2, CustomAttributesServiceImpl> {
    /**
     * Scope and parameters are unused; each call builds a new service.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): CustomAttributesServiceImpl {
        return CustomAttributesServiceImpl()
    }

}
