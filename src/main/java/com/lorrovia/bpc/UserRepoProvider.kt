/*
 * Koin definition that builds a new UserRepoImpl on each call, ignoring scope and parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.user.UserRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val userRepoProvider = { _ : Scope, _ : ParametersHolder -> UserRepoImpl() }
