/*
 * Koin definition function that ignores its scope and parameters and returns a new FeatureRepoImpl
 * on each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.features.FeatureRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeatureRepoFactory : (Scope, ParametersHolder) -> FeatureRepoImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): FeatureRepoImpl {
        return FeatureRepoImpl()
    }

}
