/*
 * Declares a Realm-backed store of DataCenter records, with lookup by Int id, a full list and list
 * updates.
 */
package com.garvefen.core.iRepo

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.DataCenter
import io.realm.Realm

interface IDataCenterRepo {
    /**
     * Nullable result; the overload below reads through a given Realm.
     */
    suspend fun getDataCenter(id:Int): DataCenter?

    suspend fun getDataCenter(
        id: Int,
        database: Realm
    ): DataCenter?

    @Throws(RepoException::class)
    suspend fun getDataCenters(): List<DataCenter?>

    /**
     * Takes a list of nullable entries despite the singular name. Both update overloads declare
     * RepoException.
     */
    @Throws(RepoException::class)
    suspend fun updateDataCenter(
        dataCenter: List<DataCenter?>,
        database: Realm
    )

    @Throws(RepoException::class)
    suspend fun updateDataCenter(dataCenter: List<DataCenter?>)
}
