/*
 * Produces PurposeServiceImpl for Koin by invoking its no-argument constructor, leaving the scope
 * and parameters untouched, so every call returns a new object.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.purpose.PurposeServiceImpl

internal object PurposeServiceFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PurposeServiceImpl> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): PurposeServiceImpl {
        return PurposeServiceImpl()
    }

}
