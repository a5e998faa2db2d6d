/*
 * Builds PackagesRepoMockImpl for Koin through its no-argument constructor, taking nothing from
 * the scope or parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.pakcages.PackagesRepoMockImpl

internal object PackagesRepoMockFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PackagesRepoMockImpl> {
    override fun invoke(_koin: org.koin.core.scope.Scope, _params: org.koin.core.parameter.ParametersHolder): PackagesRepoMockImpl = PackagesRepoMockImpl()
}
