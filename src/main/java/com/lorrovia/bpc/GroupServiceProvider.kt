/*
 * Koin definition that builds a new GroupServiceImpl on each call, ignoring its arguments.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.groups.GroupServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val groupServiceProvider = { _ : Scope, _ : ParametersHolder -> GroupServiceImpl() }
