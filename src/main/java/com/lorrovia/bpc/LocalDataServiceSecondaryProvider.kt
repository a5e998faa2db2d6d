/*
 * Second Koin definition that also builds a new LocalDataServiceImpl on each call, ignoring its
 * arguments.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.localData.LocalDataServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val localDataServiceSecondaryProvider = { _ : Scope, _ : ParametersHolder -> LocalDataServiceImpl() }
