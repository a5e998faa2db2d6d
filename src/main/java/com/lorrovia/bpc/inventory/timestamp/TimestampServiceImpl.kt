/*
 * Service that forwards timestamp reads and saves to an ITimestampRepo taken from Koin's root
 * scope with no qualifier or parameters; the opt-in permits access to scopeRegistry.
 */
@file:OptIn(KoinInternalApi::class)

package com.lorrovia.bpc.inventory.timestamp

import org.koin.core.annotation.KoinInternalApi
import com.lorrovia.bpc.BaseService
import com.lorrovia.core.models.Timestamp
import com.garvefen.core.iRepo.ITimestampRepo
import com.garvefen.core.iService.ITimestampService

class TimestampServiceImpl : BaseService(), ITimestampService {
    override suspend fun getTimestampObject(): Timestamp = getRepo().getTimestampObject()!!

    override suspend fun saveLocalDataTimestamp(timestamp: Int) {
        getRepo().saveLocalDataTimestamp(timestamp)
    }

    /**
     * Passing the injector as the lazy initializer defers lookup until first use; default lazy is
     * synchronized, so lookup happens once.
     */
    private val repoLazy = lazy(TimestampRepoInjector(getKoin().scopeRegistry.rootScope, null, null))
    private fun getRepo(): ITimestampRepo = repoLazy.value
}
