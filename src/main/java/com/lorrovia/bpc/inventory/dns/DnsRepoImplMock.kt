/*
 * Answers Dns lookups from the in-memory inventoryData and treats both update overloads as no-ops.
 */
package com.lorrovia.bpc.inventory.dns

import com.lorrovia.bpc.repository.BaseMockRepository
import com.lorrovia.core.models.Dns
import com.garvefen.core.iRepo.IDnsRepo
import io.realm.Realm

/**
 * Mock implementation of dns repo
 */
class DnsRepoImplMock: BaseMockRepository(), IDnsRepo {
    // region override functions
    override suspend fun getDns(id: Int): Dns? {
        // Throws when dns is null or no entry has the id, rather than returning null.
        return inventoryData.dns!!.first { it.id == id }
    }

    override suspend fun updateDns(dnsList: List<Dns?>) {
        return
    }

    override suspend fun updateDns(dnsList: List<Dns?>, database: Realm) {
        return
    }

    // endregion
}
