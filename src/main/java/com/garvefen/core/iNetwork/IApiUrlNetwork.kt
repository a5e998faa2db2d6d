/*
 * Declares the suspend network call that fetches a reseller's API URL model. A null result is
 * allowed, so callers must handle it.
 */
package com.garvefen.core.iNetwork

import com.lorrovia.core.exceptions.AtomException
import com.garvefen.core.exceptions.NetworkException
import com.garvefen.core.models.BpcIApiUrlModel
import java.io.IOException

interface IApiUrlNetwork {
    @Throws(AtomException::class, NetworkException::class, IOException::class)
    suspend fun getApiUrlsFromServer(resellerUid: String): BpcIApiUrlModel?
}
