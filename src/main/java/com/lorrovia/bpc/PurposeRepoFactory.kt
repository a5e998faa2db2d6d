/*
 * Koin definition function creating a fresh PurposeRepoImpl per call; no dependencies come from
 * the scope and no parameters are read.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.purpose.PurposeRepoImpl

internal object PurposeRepoFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PurposeRepoImpl> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): PurposeRepoImpl {
        return PurposeRepoImpl()
    }


}
