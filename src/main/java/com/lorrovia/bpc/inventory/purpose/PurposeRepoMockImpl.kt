/*
 * Answers purpose reads from the inventoryData purpose list, with no database involved. Lookups by
 * id scan that list for the first purpose with a matching id, and the protocol lookup returns the
 * whole list. The one-argument update and the protocol delete return without doing anything.
 */
package com.lorrovia.bpc.inventory.purpose

import com.lorrovia.bpc.repository.BaseMockRepository
import com.lorrovia.core.models.Purpose
import com.garvefen.core.iRepo.IPurposeRepo
import io.realm.Realm

/**
 * Serves purposes from inventoryData and ignores writes.
 */
class PurposeRepoMockImpl : BaseMockRepository(), IPurposeRepo {

    override fun deleteProtocol(protocol: String) {
        // No-op in the mock.
    }

    override suspend fun getPurpose(purposeId: Int): Purpose {
        // !! throws if inventoryData has no purpose list, and first throws NoSuchElementException
        // when no purpose has the given id.
        return inventoryData.purposes!!.first { it.id == purposeId }
    }


    override suspend fun getPurposes(): List<Purpose> {
        return inventoryData.purposes!!
    }

    override suspend fun getPurposesByGroup(groupId: String): List<Purpose> {
        TODO("not implemented")
    }

    override suspend fun getPurposesByPackage(packageId: String): List<Purpose> {
        TODO("not implemented")
    }

    override suspend fun getPurposesByPackageAndGroup(
        packageId: String,
        groupId: String
    ): List<Purpose> {
        TODO("not implemented")
    }

    override suspend fun getPurposesByPackageAndProtocol(
        packageId: String,
        protocol: String
    ): List<Purpose> {
        TODO("not implemented")
    }

    override suspend fun getPurposesByProtocol(protocol: String): List<Purpose> {
        // The protocol argument is not read, so callers get every purpose in the mock data.
        return inventoryData.purposes!!
    }

    override fun updatePurposes(purposes: List<Purpose?>) {
        // No-op in the mock.
    }

    override fun updatePurposes(purposes: List<Purpose?>, database: Realm) {
        TODO("Not yet implemented")
    }

    override suspend fun getPurpose(purposeId: Int, database: Realm): Purpose {
        // The Realm argument is not used, and the lookup is the same list scan as
        // getPurpose(purposeId).
        return inventoryData.purposes!!.first { it.id == purposeId }
    }

}
