/*
 * Koin definition that builds a new CountryRepoMockImpl on each call, ignoring scope and
 * parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.country.CountryRepoMockImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val countryRepoMockProvider = { _ : Scope, _ : ParametersHolder -> CountryRepoMockImpl() }
