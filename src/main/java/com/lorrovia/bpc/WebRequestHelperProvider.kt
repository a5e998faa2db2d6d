/*
 * Koin definition that builds a new WebRequestHelper on each call, ignoring scope and parameters.
 */
package com.lorrovia.bpc

import com.garvefen.core.helper.WebRequestHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val webRequestHelperProvider = { _ : Scope, _ : ParametersHolder -> WebRequestHelper() }
