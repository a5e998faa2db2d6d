/*
 * Koin definition that builds a new TimestampRepoMockImpl on each call, ignoring scope and
 * parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.timestamp.TimestampRepoMockImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val timestampRepoMockProvider = { _ : Scope, _ : ParametersHolder -> TimestampRepoMockImpl() }
