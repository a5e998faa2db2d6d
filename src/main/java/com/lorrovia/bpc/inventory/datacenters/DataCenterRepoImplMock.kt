/*
 * Serves data centers from the in-memory inventoryData of BaseMockRepository and ignores every
 * write.
 */
package com.lorrovia.bpc.inventory.datacenters

import com.lorrovia.bpc.repository.BaseMockRepository
import com.lorrovia.core.models.DataCenter
import com.garvefen.core.iRepo.IDataCenterRepo
import io.realm.Realm

/**
 * Mock implementation of data center repo
 */
class DataCenterRepoImplMock: BaseMockRepository(), IDataCenterRepo {
    // region override functions
    override suspend fun getDataCenter(id: Int): DataCenter? {
        // Throws if dataCenters is null or no entry has the id, so it never returns null despite
        // the nullable return type.
        return inventoryData.dataCenters!!.first { it.id == id }
    }

    override suspend fun getDataCenters(): List<DataCenter> {
        return inventoryData.dataCenters!!
    }

    override suspend fun updateDataCenter(dataCenter: List<DataCenter?>) {
        // Writes are discarded, and the overload that takes a database does not touch the Realm
        // either.
        return
    }

    override suspend fun getDataCenter(id: Int, database: Realm): DataCenter? {
        return inventoryData.dataCenters!!.first { it.id == id }
    }

    override suspend fun updateDataCenter(dataCenter: List<DataCenter?>, database: Realm) {
        return
    }

    // endregion
}
