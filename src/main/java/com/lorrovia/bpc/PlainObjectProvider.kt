/*
 * Koin definition that builds a new AuthenticationServiceImpl on each call, ignoring its
 * arguments.
 */
package com.lorrovia.bpc

import authentication.AuthenticationServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val plainObjectProvider = { _ : Scope, _ : ParametersHolder ->
    AuthenticationServiceImpl()
}
