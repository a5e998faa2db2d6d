/*
 * Koin definition that builds a new LocalDataNetworkImpl on each call, ignoring scope and
 * parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.localData.LocalDataNetworkImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val localDataNetworkProvider = { _ : Scope, _ : ParametersHolder -> LocalDataNetworkImpl() }
