/*
 * Koin definition function that ignores its scope and parameters and builds a new ServiceImpl each
 * call.
 */
package com.lorrovia.bpc

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.ServiceImpl

internal object ServiceImplFactory : (Scope, ParametersHolder) -> ServiceImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): ServiceImpl {
        return ServiceImpl()
    }

}
