/*
 * Second Koin definition that also builds a new ApiUrlServiceImpl on each call, ignoring scope and
 * parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.apiurl.ApiUrlServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val apiUrlServiceSecondaryProvider = { _ : Scope, _ : ParametersHolder -> ApiUrlServiceImpl() }
