/*
 * Creates CustomAttributesServiceImpl for Koin; whether one instance is shared depends on how the
 * definition is registered, because every invoke builds a new one.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.customAttributes.CustomAttributesServiceImpl

internal object CustomAttributesServiceFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CustomAttributesServiceImpl> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): CustomAttributesServiceImpl {
        return CustomAttributesServiceImpl()
    }

}
