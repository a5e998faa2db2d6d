/*
 * Koin definition function that ignores its scope and parameters and returns a new
 * AuthenticationServiceImpl on each call.
 */
package com.lorrovia.bpc

import authentication.AuthenticationServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataFactory : (Scope, ParametersHolder) -> AuthenticationServiceImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): AuthenticationServiceImpl {
        return AuthenticationServiceImpl()
    }

}
