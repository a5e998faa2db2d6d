/*
 * Koin definition that builds a new BaseNetworkImpl on each call, ignoring its arguments.
 */
package com.lorrovia.bpc

import com.garvefen.core.BaseNetworkImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val baseNetworkProvider = { _ : Scope, _ : ParametersHolder -> BaseNetworkImpl() }
