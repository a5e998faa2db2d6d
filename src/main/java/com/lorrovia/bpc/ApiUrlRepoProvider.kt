/*
 * Koin definition that builds a new ApiUrlRepoImpl on each call, ignoring scope and parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.apiurl.ApiUrlRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val apiUrlRepoProvider = { _ : Scope, _ : ParametersHolder -> ApiUrlRepoImpl() }
