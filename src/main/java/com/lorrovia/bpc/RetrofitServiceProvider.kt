package com.lorrovia.bpc

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Delegates to makeRetrofitService on each invocation; scope and parameters ignored.
 */
val retrofitServiceProvider = { _ : Scope, _ : DefinitionParameters ->
    BPCInitProvider.makeRetrofitService()
}
