/*
 * Supplies DataCenterServiceImpl to Koin by calling its no-argument constructor; scope and
 * parameters are ignored, so callers cannot configure the created instance.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.datacenters.DataCenterServiceImpl

internal object DataCenterServiceFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DataCenterServiceImpl> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): DataCenterServiceImpl {
        return DataCenterServiceImpl()
    }

}
