/*
 * Reads and writes Protocol records through the base repository, converting between stored models
 * and core models with ObjectMapper.protocolMapper and a new CycleAvoidingMappingContext for each
 * conversion. The single-name lookup and the list of active protocols query storage with a
 * QueryDataModel through find and findAll. Group and package lookups instead ask the group and
 * package repositories, which Koin injects lazily, and the combined lookup intersects those two
 * results. Every write path wraps any exception in a RepoException with code _3001, and the
 * overload that takes a Realm also closes that Realm before rethrowing.
 */
package com.lorrovia.bpc.inventory.protocol

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.bpc.repository.repoModels.QueryDataModel
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Protocol
import com.garvefen.core.errors.Errors
import com.garvefen.core.helper.DbOperations
import com.garvefen.core.iRepo.IGroupRepo
import com.garvefen.core.iRepo.IPackagesRepo
import com.garvefen.core.iRepo.IProtocolRepo

import io.realm.Realm

class ProtocolRepoImpl : BaseRepository(), IProtocolRepo {
    /**
     * Koin resolves these only when getPackagesRepo or getGroupRepo first reads value, not when
     * this repository is constructed.
     */
    private val packagesRepo: Lazy<IPackagesRepo> = getKoin().inject()
    private val groupRepo: Lazy<IGroupRepo> = getKoin().inject()

    override suspend fun getProtocol(protocol: String, active: Boolean): Protocol? {
        return ObjectMapper.protocolMapper.fromRepo(
            find(
                QueryDataModel(
                    columnName = "protocol",
                    dbOperation = DbOperations.EQUAL_TO,
                    data = protocol,
                    clazz = com.lorrovia.bpc.repository.repoModels.Protocol::class.java
                ).apply {
                    // The caller's active flag goes on the query together with the equality match
                    // on the protocol column.
                    this.active = active
                }
            ), CycleAvoidingMappingContext()
        )
    }

    @Throws(RepoException::class)
    override suspend fun getProtocols(): List<Protocol> {
        // The filter keeps only rows whose active column equals true, so inactive protocols never
        // appear in this list.
        return findAll(
            QueryDataModel(
                columnName = "active", dbOperation = DbOperations.EQUAL_TO,
                data = true,
                clazz = com.lorrovia.bpc.repository.repoModels.Protocol::class.java
            )
        ).map {
            // Each record is mapped with its own context, so no mapping state carries over from
            // one record to the next.
            ObjectMapper.protocolMapper.fromRepo(
                it,
                CycleAvoidingMappingContext()
            )
        }.toList()
    }

    override suspend fun getProtocolsByGroup(groupId: String): List<Protocol> {
        // An unknown group gives an empty list instead of null, and null entries in the group's
        // protocol list are dropped.
        return getGroupRepo().getGroup(groupId)?.protocols.orEmpty().filterNotNull().toList()
    }

    override suspend fun getProtocolsByPackage(packageId: String): List<Protocol> {
        return getPackagesRepo().getPackage(packageId)?.protocols.orEmpty().filterNotNull().toList()
    }

    override suspend fun getProtocolsByPackageAndGroup(
        packageId: String,
        groupId: String
    ): List<Protocol> {
        val groupProtocols = getProtocolsByGroup(groupId)
        val packageProtocols = getProtocolsByPackage(packageId)
        // intersect compares by Protocol equality, keeps the group list's order and removes
        // duplicates; for example, group [A, B, C] and package [C, A] give [A, C].
        return groupProtocols.intersect(packageProtocols).toList()
    }

    @Throws(RepoException::class)
    override suspend fun saveOrUpdateProtocol(protocol: Protocol) {
        try {
            // Saving and updating both go through insert, and any failure comes back as
            // RepoException _3001 with the cause attached.
            insert(
                ObjectMapper.protocolMapper.coreToRepo(
                    protocol,
                    CycleAvoidingMappingContext()
                )
            )
        } catch (ex: Exception) {
            throw RepoException(Errors.RepoErrorCodes._3001, ex)
        }
    }

    @Throws(RepoException::class)
    override fun updateProtocol(protocols: List<Protocol?>) {
        try {
            // A null entry fails at it!! inside the try, so it also surfaces as RepoException
            // _3001.
            insertAll(protocols.map {
                ObjectMapper.protocolMapper.coreToRepo(
                    it!!,
                    CycleAvoidingMappingContext()
                )
            }.toList())
        } catch (ex: Exception) {
            throw RepoException(Errors.RepoErrorCodes._3001, ex)
        }
    }

    @Throws(RepoException::class)
    override fun updateProtocol(protocols: List<Protocol?>, database: Realm) {
        try {
            insertAll(protocols.map {
                ObjectMapper.protocolMapper
                    .coreToRepo(
                        it!!,
                        CycleAvoidingMappingContext()
                    )
            }.toList(), database)
        } catch (ex: Exception) {
            // The Realm is closed only on failure; after a successful insert it stays open for the
            // caller.
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3001, ex)
        }
    }

    private fun getPackagesRepo(): IPackagesRepo = packagesRepo.value
    private fun getGroupRepo(): IGroupRepo = groupRepo.value
}
