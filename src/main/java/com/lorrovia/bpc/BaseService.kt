@file:OptIn(KoinInternalApi::class)

package com.lorrovia.bpc

import androidx.lifecycle.MutableLiveData
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools
import java.lang.reflect.Type

open class BaseService : KoinComponent {
    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }

    /**
     * The root scope is read when BaseService is constructed. Only the lookup and the unchecked cast
     * wait until first access.
     */
    val cachedItems: MutableList<Type> by getKoin().scopeRegistry.rootScope.let { scope ->
        lazy { scope.get<List<*>>(List::class, null, null) as MutableList<Type> }
    }

    val resultsLiveData: MutableLiveData<InventoryUpdate<List<Type>>> by getKoin().scopeRegistry.rootScope.let { scope ->
        lazy { scope.get<MutableLiveData<*>>(MutableLiveData::class, null, null) as MutableLiveData<InventoryUpdate<List<Type>>> }
    }
}
