/*
 * Koin definition that builds a new DbUpdateRepoImpl on each call, ignoring its arguments.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.dbUpdate.DbUpdateRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val dbUpdateRepoProvider = { _ : Scope, _ : ParametersHolder -> DbUpdateRepoImpl() }
