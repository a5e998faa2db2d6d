/*
 * Koin definition function that ignores its scope and parameters and builds a new GroupRepoImpl
 * each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.groups.GroupRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GroupRepoFactory : (Scope, ParametersHolder) -> GroupRepoImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): GroupRepoImpl {
        return GroupRepoImpl()
    }

}
