/*
 * Declares saving LocalData, reading a JSON string from a local folder, and deleting stored data.
 */
package com.garvefen.core.iRepo

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.LocalData

interface ILocalDataRepo {

    /**
     * Only this method declares RepoException.
     */
    @Throws(RepoException::class)
     suspend fun saveDataInDatabase(data: LocalData)

     /**
      * May return null, so callers must handle the absent case.
      */
     suspend fun getJsonStringFromLocalFolder(): String?

    suspend fun delete()

}
