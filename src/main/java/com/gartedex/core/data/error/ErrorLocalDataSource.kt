/*
 * Keeps the troubleshooting error list as JSON in key-value storage and falls back to the bundled
 * errors.json when nothing is stored.
 */
package com.gartedex.core.data.error

import android.content.Context
import app.util.ConnectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gartedex.core.model.Error
import com.gartedex.core.model.Errors
import app.prefs.KeyValueStore
import java.lang.reflect.Type

class ErrorLocalDataSource(
    private val context: Context,
    private val storage: KeyValueStore,
    private val gson: Gson
) {

    /**
     * Used for writing. The JSON array it produces is read back through assetsType, which has the
     * same shape as the asset.
     */
    private val listType: Type = object : TypeToken<ArrayList<Error>>() {}.type
    private val assetsType: Type = object : TypeToken<Array<Error>>() {}.type


    fun parseErrors(errors: String): Errors {
        // Input must be a JSON array, and its elements are copied into a new ArrayList for Errors.
        val errorArray = gson.fromJson(errors, assetsType) as Array<Error>
        val errorsList = ArrayList<Error>()
        errorsList.addAll(errorArray)
        return Errors(errorsList)
    }

    fun saveErrors(errors: ArrayList<Error>): ArrayList<Error> {
        val errStr = gson.toJson(errors, listType)
        storage.putString(KEY_TROUBLESHOOT_ERRORS, errStr)
        return errors
    }

    fun getErrors(): Errors? {
        val errorStr = storage.getString(KEY_TROUBLESHOOT_ERRORS)
        return when {
            // A non-empty stored string always wins. The asset is read only when storage is empty,
            // and a null asset read makes the result null.
            errorStr.isNotEmpty() -> {
                parseErrors(errorStr)
            }

            else -> ConnectionUtils.readAssetFile(context, "errors.json")?.let {
                parseErrors(it)
            }
        }
    }

    companion object {
        private const val KEY_TROUBLESHOOT_ERRORS = "key_troubleshoot_errors_v1"
    }
}
