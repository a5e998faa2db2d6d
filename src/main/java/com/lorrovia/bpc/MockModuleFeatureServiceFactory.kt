/*
 * Koin definition that creates FeatureServiceImpl, and because it is an object, the same
 * definition can be passed to several module registrations.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.features.FeatureServiceImpl

internal object MockModuleFeatureServiceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, FeatureServiceImpl> {
    override fun invoke(_koin: org.koin.core.scope.Scope, _params: org.koin.core.parameter.ParametersHolder): FeatureServiceImpl = FeatureServiceImpl()
}
