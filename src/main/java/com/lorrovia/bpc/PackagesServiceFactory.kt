/*
 * Koin definition function that ignores both its scope and parameters and returns a new
 * PackagesServiceImpl on each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.pakcages.PackagesServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PackagesServiceFactory : (Scope, ParametersHolder) -> PackagesServiceImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): PackagesServiceImpl {
        return PackagesServiceImpl()
    }

}
