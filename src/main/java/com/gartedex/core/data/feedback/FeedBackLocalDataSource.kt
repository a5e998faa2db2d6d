/*
 * Supplies dislike reasons from JSON kept under key_dislike_reasons, falling back to the bundled
 * dislike_reasons.json asset when nothing is stored; saveReasons writes that stored JSON.
 */
package com.gartedex.core.data.feedback

import android.content.Context
import app.prefs.KeyValueStore
import app.util.ConnectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gartedex.core.model.DislikeReason
import com.gartedex.core.model.DislikeReasons
import java.lang.reflect.Type

class FeedBackLocalDataSource(
        private val context: Context,
        private val storage: KeyValueStore,
        private val gson: Gson
) {
    /**
     * Stored JSON is a whole DislikeReasons object, whereas the asset holds a bare array.
     */
    private val listType: Type = object : TypeToken<DislikeReasons>() {}.type

    // Uses the stored reasons, or falls back to the bundled asset file.
    fun getLocalReasons(): DislikeReasons? {
        val reasons = storage.getString("key_dislike_reasons")
        return when {
            // This parse sits outside the try, so malformed stored JSON throws to the caller
            // rather than giving null.
            reasons.isNotEmpty() -> gson.fromJson(reasons, listType)
            else -> {
                try {
                    val assetsType: Type = object : TypeToken<Array<DislikeReason>>() {}.type
                    val localReasons: Array<DislikeReason> = gson.fromJson(ConnectionUtils.readAssetFile(context, "dislike_reasons.json"), assetsType)
                    DislikeReasons(localReasons.toList())
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    fun saveReasons(dislikeReason: DislikeReasons): List<DislikeReason> {
        val json = gson.toJson(dislikeReason)
        storage.putString("key_dislike_reasons", json)
        return dislikeReason.reasons
    }
}
