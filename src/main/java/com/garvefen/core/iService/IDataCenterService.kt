/*
 * Declares DataCenter lookups by Int id and updates taken either from a LocalDataModel merged into
 * a LocalData or from a ready list. The single lookups and the updates each come with and without
 * an explicit Realm.
 */
package com.garvefen.core.iService

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.DataCenter
import com.lorrovia.core.models.LocalData
import com.garvefen.core.models.LocalDataModel
import io.realm.Realm

interface IDataCenterService {
    @Throws(AtomException::class)
    suspend fun getDataCenter(id: Int, database: Realm): DataCenter?
    suspend fun getDataCenter(id: Int): DataCenter
    @Throws(AtomException::class)
    suspend fun updateDataCenters(updateJson: LocalDataModel, localData: LocalData, database: Realm): LocalData
    @Throws(AtomException::class)
    suspend fun updateDataCenters(updateJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(AtomException::class)
    suspend fun updateDataCenters(dataCenters: List<DataCenter>, database: Realm)
    @Throws(AtomException::class)
    suspend fun updateDataCenters(dataCenters: List<DataCenter>)
    /**
     * Here the list read declares RepoException, while the updates declare AtomException.
     */
    @Throws(RepoException::class)
    suspend fun getDataCenters(): List<DataCenter>
}
