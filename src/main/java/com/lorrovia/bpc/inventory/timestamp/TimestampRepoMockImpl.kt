/*
 * ITimestampRepo that keeps nothing: every read returns a new default Timestamp, and every save is
 * silently ignored, so no stored state ever changes.
 */
package com.lorrovia.bpc.inventory.timestamp

import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.core.models.Timestamp
import com.garvefen.core.iRepo.ITimestampRepo

class TimestampRepoMockImpl : BaseRepository(), ITimestampRepo {
    override suspend fun getTimestampObject(): Timestamp {
        return Timestamp()
    }

    override suspend fun saveLocalDataTimestamp(timestamp: Int) {
        // do nothing for instance of Mock Repository
    }
}
