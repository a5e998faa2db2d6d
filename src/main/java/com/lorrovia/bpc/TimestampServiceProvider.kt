/*
 * Koin definition that builds a new TimestampServiceImpl on each call, ignoring scope and
 * parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.timestamp.TimestampServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val timestampServiceProvider = { _ : Scope, _ : ParametersHolder -> TimestampServiceImpl() }
