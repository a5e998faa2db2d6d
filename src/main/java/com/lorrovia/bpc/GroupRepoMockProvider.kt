/*
 * Koin definition that builds a new GroupRepoMockImpl on each call, ignoring its arguments.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.groups.GroupRepoMockImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val groupRepoMockProvider = { _ : Scope, _ : ParametersHolder -> GroupRepoMockImpl() }
