/*
 * Koin definition function that ignores its scope and parameters and returns a new
 * GroupServiceImpl on each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.groups.GroupServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GroupServiceFactory : (Scope, ParametersHolder) -> GroupServiceImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): GroupServiceImpl {
        return GroupServiceImpl()
    }

}
