/*
 * Koin definition that builds a new DbUpdateServiceImpl on each call, ignoring its arguments.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.dbUpdate.DbUpdateServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val dbUpdateServiceProvider = { _ : Scope, _ : ParametersHolder -> DbUpdateServiceImpl() }
