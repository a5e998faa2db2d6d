/*
 * Declares retrieval of a BpcIApiUrlModel, either from a server for a reseller uid or from the
 * database, saving it, and a get/save pair for a single URL string.
 */
package com.garvefen.core.iService

import com.lorrovia.core.exceptions.AtomException
import com.garvefen.core.models.BpcIApiUrlModel

interface IApiUrlService {
    var apiUrls: BpcIApiUrlModel
    @Throws(AtomException::class)
    suspend fun getApiUrlsFromServer(resellerUid: String): BpcIApiUrlModel?
    @Throws(AtomException::class)
    suspend fun getApiUrlsFromDb(): BpcIApiUrlModel?
    suspend fun saveApiUrlInDatabase(apiUrlModel: BpcIApiUrlModel)
    /**
     * The URL getter is declared non-null, so an implementation must return a String or throw.
     */
    suspend fun getLastSuccessfulUrl(): String
    suspend fun saveLastSuccessfulUrl(url: String)
}
