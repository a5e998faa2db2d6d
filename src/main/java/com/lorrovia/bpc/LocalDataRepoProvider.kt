/*
 * Koin definition that builds a new LocalDataRepoImpl on each call, ignoring scope and parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.localData.LocalDataRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val localDataRepoProvider = { _ : Scope, _ : ParametersHolder -> LocalDataRepoImpl() }
