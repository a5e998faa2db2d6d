/*
 * Koin definition function that ignores its scope and parameters and returns a new
 * AuthenticationNetworkImpl on each call.
 */
package com.lorrovia.bpc

import authentication.AuthenticationNetworkImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PayloadFactory : (Scope, ParametersHolder) -> AuthenticationNetworkImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): AuthenticationNetworkImpl {
        return AuthenticationNetworkImpl()
    }

}
