/*
 * Koin definition that builds a new LocalDataServiceImpl on each call, ignoring scope and
 * parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.localData.LocalDataServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val localDataServiceProvider = { _ : Scope, _ : ParametersHolder -> LocalDataServiceImpl() }
