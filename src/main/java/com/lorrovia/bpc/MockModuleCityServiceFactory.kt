/*
 * Koin definition for CityServiceImpl that reads nothing from the scope or parameters it receives.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.city.CityServiceImpl

internal object MockModuleCityServiceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CityServiceImpl> {
    override fun invoke(_koin: org.koin.core.scope.Scope, _params: org.koin.core.parameter.ParametersHolder): CityServiceImpl = CityServiceImpl()
}
