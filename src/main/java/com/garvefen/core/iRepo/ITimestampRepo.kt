/*
 * Declares a read of the stored Timestamp object and a write of the local data timestamp as an
 * Int.
 */
package com.garvefen.core.iRepo

import com.lorrovia.core.models.Timestamp

interface ITimestampRepo {

    /**
     * Nullable, so callers handle a missing timestamp.
     */
    suspend fun getTimestampObject(): Timestamp?

    suspend fun saveLocalDataTimestamp(timestamp: Int)
}
