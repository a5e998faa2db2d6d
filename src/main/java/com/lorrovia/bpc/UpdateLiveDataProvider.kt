package com.lorrovia.bpc

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Hands out BPCInitProvider's existing updateLiveData rather than building one.
 */
val updateLiveDataProvider = { _ : Scope, _ : DefinitionParameters ->
    BPCInitProvider.updateLiveData
}
