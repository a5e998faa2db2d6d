/*
 * Koin definition that builds a new PurposeRepoMockImpl on each call, ignoring scope and
 * parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.purpose.PurposeRepoMockImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val purposeRepoMockProvider = { _ : Scope, _ : ParametersHolder -> PurposeRepoMockImpl() }
