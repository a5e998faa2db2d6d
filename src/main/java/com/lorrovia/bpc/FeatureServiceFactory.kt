/*
 * Koin definition function that ignores its scope and parameters and returns a new
 * FeatureServiceImpl on each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.features.FeatureServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeatureServiceFactory : (Scope, ParametersHolder) -> FeatureServiceImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): FeatureServiceImpl {
        return FeatureServiceImpl()
    }

}
