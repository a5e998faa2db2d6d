/*
 * Koin definition that builds a new PurposeServiceImpl on each call, ignoring scope and
 * parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.purpose.PurposeServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val purposeServiceProvider = { _ : Scope, _ : ParametersHolder -> PurposeServiceImpl() }
