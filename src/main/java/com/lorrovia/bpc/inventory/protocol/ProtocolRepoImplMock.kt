/*
 * Serves protocols from the in-memory inventoryData of the mock base repository instead of a
 * database, and its write methods leave that data unchanged.
 */
package com.lorrovia.bpc.inventory.protocol

import com.lorrovia.bpc.repository.BaseMockRepository
import com.lorrovia.core.models.Protocol
import com.garvefen.core.iRepo.IProtocolRepo

import io.realm.Realm

class ProtocolRepoImplMock : BaseMockRepository(), IProtocolRepo {
    override suspend fun getProtocol(protocol: String, active: Boolean): Protocol? {

        // The active flag is not checked, and first throws NoSuchElementException when no protocol
        // matches, so this never returns null; the !! throws if the protocols list is null.
        return inventoryData.protocols!!.first { it.protocol == protocol }
    }

    override suspend fun getProtocols(): List<Protocol> {
        return inventoryData.protocols!!
    }

    override suspend fun getProtocolsByGroup(groupId: String): List<Protocol> {
        TODO("not implemented")
    }

    override suspend fun getProtocolsByPackage(packageId: String): List<Protocol> {
        TODO("not implemented")
    }

    override suspend fun getProtocolsByPackageAndGroup(
        packageId: String,
        groupId: String
    ): List<Protocol> {
        TODO("not implemented")
    }

    /**
     * The protocol is not stored, so a later getProtocols call still returns the protocols held in
     * inventoryData.
     */
    override suspend fun saveOrUpdateProtocol(protocol: Protocol) {
    }

    override fun updateProtocol(protocols: List<Protocol?>) {
    }

    override fun updateProtocol(protocols: List<Protocol?>, database: Realm) {
    }
}
