package com.lorrovia.bpc

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Hands out a new, empty LiveData from BPCInitProvider.getUpdateLiveData on each call.
 */
val updateLiveDataProvider = { _ : Scope, _ : ParametersHolder ->
    BPCInitProvider.getUpdateLiveData()
}
