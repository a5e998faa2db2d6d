/*
 * Koin definition that builds a new PackagesServiceImpl on each call, ignoring scope and
 * parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.pakcages.PackagesServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val packagesServiceProvider = { _ : Scope, _ : ParametersHolder -> PackagesServiceImpl() }
