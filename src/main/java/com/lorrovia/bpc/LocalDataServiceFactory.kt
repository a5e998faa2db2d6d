/*
 * Koin definition function that ignores its scope and parameters and returns a new
 * LocalDataServiceImpl on each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.localData.LocalDataServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalDataServiceFactory : (Scope, ParametersHolder) -> LocalDataServiceImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): LocalDataServiceImpl {
        return LocalDataServiceImpl()
    }

}
