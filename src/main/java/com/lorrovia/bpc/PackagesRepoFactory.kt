/*
 * Koin definition function that ignores its scope and parameters and returns a new
 * PackagesRepoImpl on each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.pakcages.PackagesRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PackagesRepoFactory : (Scope, ParametersHolder) -> PackagesRepoImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): PackagesRepoImpl {
        return PackagesRepoImpl()
    }

}
