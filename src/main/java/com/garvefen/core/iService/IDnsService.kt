/*
 * Declares Dns updates, either merged from a LocalDataModel into a returned LocalData or written
 * from a Dns list, each with and without an explicit Realm, plus a lookup by Int id.
 */
package com.garvefen.core.iService

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Dns
import com.lorrovia.core.models.LocalData
import com.garvefen.core.models.LocalDataModel
import io.realm.Realm

interface IDnsService {
    @Throws(RepoException::class)
    suspend fun updateDns(updateJson: LocalDataModel, localData: LocalData, database: Realm): LocalData
    @Throws(RepoException::class)
    suspend fun updateDns(updateJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(RepoException::class)
    suspend fun updateDns(dnsList: List<Dns>, database: Realm)
    @Throws(RepoException::class)
    suspend fun updateDns(dnsList: List<Dns>)
    /**
     * Declares no exception and may return null.
     */
    suspend fun getDns(id: Int): Dns?
}
