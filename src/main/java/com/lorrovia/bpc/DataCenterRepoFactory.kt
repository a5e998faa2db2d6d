/*
 * Koin definition function returning a fresh DataCenterRepoImpl on each invocation; the resolving
 * scope and any passed parameters are accepted but never read.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.datacenters.DataCenterRepoImpl

internal object DataCenterRepoFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DataCenterRepoImpl> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): DataCenterRepoImpl {
        return DataCenterRepoImpl()
    }
}
