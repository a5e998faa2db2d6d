/*
 * Koin definition that builds a new ApiUrlServiceImpl on each call, ignoring scope and parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.apiurl.ApiUrlServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val apiUrlServiceProvider = { _ : Scope, _ : ParametersHolder -> ApiUrlServiceImpl() }
