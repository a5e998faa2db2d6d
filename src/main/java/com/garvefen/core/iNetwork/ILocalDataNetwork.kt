/*
 * Extends the base client with two suspend loaders of a LocalDataModel, one from request params
 * and one from a reseller id, and both may return null. Implementers also inherit the base request
 * properties.
 */
package com.garvefen.core.iNetwork

import com.lorrovia.core.exceptions.AtomException
import com.garvefen.core.exceptions.NetworkException
import com.garvefen.core.models.LocalDataModel
import java.io.IOException
import java.util.LinkedHashMap

interface ILocalDataNetwork : IBaseNetwork{
    suspend fun getLocalData(params: LinkedHashMap<String, String>): LocalDataModel?

    @Throws(AtomException::class, NetworkException::class, IOException::class)
    suspend fun getLocalDataFromS3(resellerUId: String): LocalDataModel?


}
