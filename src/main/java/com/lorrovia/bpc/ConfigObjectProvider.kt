/*
 * Koin definition that builds a new AuthenticationNetworkImpl on each call, ignoring its
 * arguments.
 */
package com.lorrovia.bpc

import authentication.AuthenticationNetworkImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val configObjectProvider = { _ : Scope, _ : ParametersHolder ->
    AuthenticationNetworkImpl()
}
