package com.lorrovia.bpc

import java.lang.reflect.Type
import java.util.ArrayList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each invocation returns a new, empty, mutable Type list.
 */
val emptyListProvider = { _ : Scope, _ : ParametersHolder ->
    ArrayList<Type>()
}
