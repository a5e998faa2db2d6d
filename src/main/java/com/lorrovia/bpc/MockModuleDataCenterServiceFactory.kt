/*
 * Hands Koin a new DataCenterServiceImpl on each invocation, using its no-argument constructor and
 * ignoring the scope and parameters passed in.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.datacenters.DataCenterServiceImpl

internal object MockModuleDataCenterServiceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DataCenterServiceImpl> {
    override fun invoke(_koin: org.koin.core.scope.Scope, _params: org.koin.core.parameter.ParametersHolder): DataCenterServiceImpl = DataCenterServiceImpl()
}
