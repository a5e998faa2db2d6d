/*
 * Koin definition that returns BPCInitProvider.makeRetrofitService() on each call, ignoring its
 * arguments.
 */
package com.lorrovia.bpc

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val retrofitServiceProvider = { _ : Scope, _ : ParametersHolder ->
    BPCInitProvider.makeRetrofitService()
}
