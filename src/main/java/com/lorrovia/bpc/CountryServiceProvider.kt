/*
 * Koin definition that builds a new CountryServiceImpl on each call, ignoring scope and
 * parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.country.CountryServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val countryServiceProvider = { _ : Scope, _ : ParametersHolder -> CountryServiceImpl() }
