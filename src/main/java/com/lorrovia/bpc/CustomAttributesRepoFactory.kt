/*
 * Matches Koin's definition signature to supply CustomAttributesRepoImpl, discarding both
 * arguments and creating a new instance with its no-argument constructor on each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.customAttributes.CustomAttributesRepoImpl

internal object CustomAttributesRepoFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CustomAttributesRepoImpl> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): CustomAttributesRepoImpl {
        return CustomAttributesRepoImpl()
    }
}
