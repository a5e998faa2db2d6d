/*
 * Reads a Timestamp object, declared non-null, and saves a local-data timestamp passed as an Int.
 */
package com.garvefen.core.iService

import com.lorrovia.core.models.Timestamp

interface ITimestampService {
    suspend fun getTimestampObject(): Timestamp
    suspend fun saveLocalDataTimestamp(timestamp: Int)
}
