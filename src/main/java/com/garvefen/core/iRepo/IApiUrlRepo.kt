/*
 * Stores API URL data locally: the URL model of the type IApiUrlNetwork returns and, separately,
 * the last URL that succeeded.
 */
package com.garvefen.core.iRepo

import com.lorrovia.core.exceptions.RepoException
import com.garvefen.core.models.BpcIApiUrlModel

interface IApiUrlRepo{
    /**
     * The return type is non-null, unlike getApiUrlsFromDb, so absence cannot be signalled with
     * null.
     */
    @Throws(RepoException::class)
    suspend fun getLastSuccessfulUrl():String

    suspend fun saveLastSuccessfulUrl(url:String)

    @Throws(RepoException::class)
    suspend fun getApiUrlsFromDb():BpcIApiUrlModel?

    suspend fun saveApiUrlsInDb(apiUrlModel: BpcIApiUrlModel)
}
