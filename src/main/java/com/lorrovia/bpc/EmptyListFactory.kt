/*
 * Koin definition function returning a new empty ArrayList, exposed as a read-only List of Type.
 */
package com.lorrovia.bpc

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.lang.reflect.Type

internal object EmptyListFactory : (Scope, ParametersHolder) -> List<Type> {
    override fun invoke(p1: Scope, p2: ParametersHolder): List<Type> {
        return arrayListOf()
    }

}
