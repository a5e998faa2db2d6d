/*
 * Koin definition that builds a new ApiUrlNetworkImpl on each call, ignoring scope and parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.apiurl.ApiUrlNetworkImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val apiUrlNetworkProvider = { _ : Scope, _ : ParametersHolder -> ApiUrlNetworkImpl() }
