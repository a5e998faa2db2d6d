/*
 * Caches dislike reasons in memory after the first non-empty load, so later calls skip the storage
 * and asset reads.
 */
package com.gartedex.core.data.feedback

import com.gartedex.core.model.DislikeReason

class FeedBackRepository(
        @JvmField val localDataSource: FeedBackLocalDataSource
) {
    @JvmField var cachedReasons: List<DislikeReason> = mutableListOf()

    fun getReasons(): List<DislikeReason> {
        return if (cachedReasons.isNotEmpty()) cachedReasons
        else localDataSource.getLocalReasons().let {
            // Empty or missing results are not cached, so the next call tries the data source
            // again.
            if (it == null || it.reasons.isEmpty()) mutableListOf()
            else {
                cachedReasons = it.reasons
                cachedReasons
            }
        }
    }
}
