/*
 * Koin definition function returning a new LocalDataRepoImpl each call, without resolving anything
 * from the scope or reading the supplied parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.localData.LocalDataRepoImpl

internal object LocalDataRepoFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LocalDataRepoImpl> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): LocalDataRepoImpl {
        return LocalDataRepoImpl()
    }
}
