package com.lorrovia.bpc

import com.google.gson.Gson

internal object PlainObjectFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Gson> {
    /**
     * Ignores both arguments and builds a new Gson on every invocation.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Gson {
        return Gson()
    }
}
