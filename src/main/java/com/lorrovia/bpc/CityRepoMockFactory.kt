/*
 * Acts as a Koin definition that builds CityRepoMockImpl, since its Function2 type matches what
 * single and factory take as definition.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.city.CityRepoMockImpl

internal object CityRepoMockFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CityRepoMockImpl> {
    override fun invoke(_koin: org.koin.core.scope.Scope, _params: org.koin.core.parameter.ParametersHolder): CityRepoMockImpl = CityRepoMockImpl()
}
