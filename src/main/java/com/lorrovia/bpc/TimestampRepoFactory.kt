/*
 * Koin definition function that ignores its scope and parameters and returns a new
 * TimestampRepoImpl on each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.timestamp.TimestampRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimestampRepoFactory : (Scope, ParametersHolder) -> TimestampRepoImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): TimestampRepoImpl {
        return TimestampRepoImpl()
    }

}
