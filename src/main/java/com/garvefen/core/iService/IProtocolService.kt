/*
 * Declares Protocol reads by package, group or both, single lookups by name filtered by an active
 * flag, saving one Protocol, and updates from a LocalDataModel or a Protocol list.
 * updateProtocolSwitch takes a ProtocolModel from update data and an existing Protocol and returns
 * a Protocol.
 */
package com.garvefen.core.iService

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.LocalData
import com.lorrovia.core.models.Protocol
import com.garvefen.core.models.LocalDataModel
import com.garvefen.core.models.ProtocolModel
import io.realm.Realm

interface IProtocolService {
    @Throws(AtomException::class)
    suspend fun getProtocolsByPackageAndGroup(packageId: String, groupId: String): List<Protocol>
    @Throws(AtomException::class)
    suspend fun getProtocolsByPackage(packageId: String): List<Protocol>
    @Throws(AtomException::class)
    suspend fun getProtocolsByGroup(groupId: String): List<Protocol>
    @Throws(AtomException::class)
    suspend fun getProtocols(): List<Protocol>
    /**
     * active defaults to true, but database follows it with no default, so a positional call must
     * pass active. A named argument, as in getProtocol(name, database = realm), keeps the default.
     * The overload without a Realm declares no exception.
     */
    @Throws(AtomException::class)
    suspend fun getProtocol(protocol: String, active: Boolean = true, database: Realm): Protocol?
    suspend fun getProtocol(protocol: String, active: Boolean = true): Protocol?
    @Throws(RepoException::class)
    suspend fun saveOrUpdateProtocol(protocol: Protocol)
    @Throws(RepoException::class)
    suspend fun updateProtocol(updatedJson: LocalDataModel, localData: LocalData, database: Realm): LocalData
    @Throws(RepoException::class)
    suspend fun updateProtocol(updatedJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(RepoException::class)
    suspend fun updateProtocol(protocols: List<Protocol>, database: Realm)
    @Throws(RepoException::class)
    suspend fun updateProtocol(protocols: List<Protocol>)
    /**
     * Declares no exception and returns a non-null Protocol built from both arguments.
     */
    suspend fun updateProtocolSwitch(
        protocolModelFromUpdateJson: ProtocolModel, protocol: Protocol
    ): Protocol
}
