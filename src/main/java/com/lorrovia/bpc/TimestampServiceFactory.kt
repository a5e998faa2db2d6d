/*
 * Koin definition function that ignores both its scope and parameters and returns a new
 * TimestampServiceImpl on each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.timestamp.TimestampServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimestampServiceFactory : (Scope, ParametersHolder) -> TimestampServiceImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): TimestampServiceImpl {
        return TimestampServiceImpl()
    }

}
