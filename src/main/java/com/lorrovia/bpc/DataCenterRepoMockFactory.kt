/*
 * Acts as a Koin definition that produces DataCenterRepoImplMock through its no-argument
 * constructor.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.datacenters.DataCenterRepoImplMock

internal object DataCenterRepoMockFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DataCenterRepoImplMock> {
    /**
     * Scope and parameters are ignored, so every call yields a fresh instance.
     */
    override fun invoke(_koin: org.koin.core.scope.Scope, _params: org.koin.core.parameter.ParametersHolder): DataCenterRepoImplMock = DataCenterRepoImplMock()
}
