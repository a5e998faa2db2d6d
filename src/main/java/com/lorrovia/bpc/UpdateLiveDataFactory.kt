/*
 * Koin definition function that delegates to BPCInitProvider.getUpdateLiveData, so each call
 * yields a new, empty LiveData; how widely one instance is shared depends on how the definition is
 * registered.
 */
package com.lorrovia.bpc

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.lang.reflect.Type

internal object UpdateLiveDataFactory : (Scope, ParametersHolder) -> MutableLiveData<InventoryUpdate<List<Type>>> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MutableLiveData<InventoryUpdate<List<Type>>> {
        return BPCInitProvider.getUpdateLiveData()
    }

}
