/*
 * Reads and writes Purpose records through BaseRepository's Realm query helpers.
 * ObjectMapper.purposeMapper turns each repository model into a core Purpose, and turns core
 * Purposes back into models for writes. Package and group lookups go through the injected package
 * and group repositories and use the purpose list carried by the fetched object, while protocol
 * lookups query the Purpose table directly. The combined lookups run two single lookups and keep
 * only the purposes both return. Writes map the whole list before inserting it in one call, and
 * any failure is rethrown as a RepoException with code _3001.
 */
package com.lorrovia.bpc.inventory.purpose

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns
import com.lorrovia.bpc.repository.repoModels.QueryDataModel
import com.lorrovia.bpc.repository.repoModels.Purpose as RepoPurpose
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Purpose
import com.garvefen.core.errors.Errors
import com.garvefen.core.helper.DbOperations
import com.garvefen.core.iRepo.IGroupRepo
import com.garvefen.core.iRepo.IPackagesRepo
import com.garvefen.core.iRepo.IPurposeRepo
import com.garvefen.core.iRepo.IUserRepo
import io.realm.Realm
import org.koin.core.component.inject

/**
 * Implementation of Purpose Repository.
 *
 */
class PurposeRepoImpl : BaseRepository(), IPurposeRepo {

    /**
     * Koin resolves these repositories lazily, on first access, rather than when the object is
     * built.
     */
    private val packagesRepo: IPackagesRepo by inject()
    private val userRepo: IUserRepo by inject()
    private val groupRepo: IGroupRepo by inject()


    @Throws(RepoException::class)
    override suspend fun getPurposes(): List<Purpose> {
        // The query sets no column and no value, so it has no equality condition. Each returned
        // model is mapped with its own CycleAvoidingMappingContext.
        val models = findAll(QueryDataModel(columnName = null, data = null, clazz = RepoPurpose::class.java))
        return models.toList().map {
            ObjectMapper.purposeMapper.fromRepo(
                it,
                CycleAvoidingMappingContext()
            )
        }

    }

    /**
     * Targets PurposeProtocolDns rows, not Purpose rows, matching on the nested protocol.protocol
     * field path.
     */
    override fun deleteProtocol(protocol: String) {
        deleteAll(
            QueryDataModel(
                columnName = "protocol.protocol",
                dbOperation = DbOperations.EQUAL_TO,
                data = protocol,
                clazz = PurposeProtocolDns::class.java
            )
        )
    }

    /**
     * Matches on the id column and maps the single model that find returns.
     */
    override suspend fun getPurpose(purposeId: Int): Purpose {
        return ObjectMapper.purposeMapper.fromRepo(
            find(
                QueryDataModel(
                    columnName = "id",
                    dbOperation = DbOperations.EQUAL_TO,
                    data = purposeId,
                    clazz = RepoPurpose::class.java
                )
            ),
            CycleAvoidingMappingContext()
        )
    }

    override suspend fun getPurposesByPackageAndGroup(
        packageId: String,
        groupId: String
    ): List<Purpose> {
        val packagePurposes = getPurposesByPackage(packageId)
        val groupPurposes = getPurposesByGroup(groupId)
        // intersect builds a set using Purpose equality, so duplicates collapse and the result
        // keeps groupPurposes' order. For example, group [A, B, C] and package [C, A] give [A, C].
        return groupPurposes.intersect(packagePurposes).toList()
    }

    override suspend fun getPurposesByGroup(groupId: String): List<Purpose> {
        // A missing group, or a group with no purpose list, gives an empty list. Null entries
        // inside the list are dropped.
        val purposes = groupRepo.getGroup(groupId)?.purpose
        return (purposes ?: emptyList()).filterNotNull().toList()
    }

    @Throws(RepoException::class)
    override suspend fun getPurposesByPackageAndProtocol(
        packageId: String,
        protocol: String
    ): List<Purpose> {
        val protocolPurposes = getPurposesByProtocol(protocol)
        val packagePurposes = getPurposesByPackage(packageId)

        // Here protocolPurposes is the receiver, so the result follows the protocol lookup's
        // order.
        return protocolPurposes.intersect(packagePurposes).toList()
    }

    override suspend fun getPurposesByPackage(packageId: String): List<Purpose> {
        // Uses the same null handling as getPurposesByGroup, applied to the package fetched by id.
        val purposes = packagesRepo.getPackage(packageId)?.purpose
        return (purposes ?: emptyList()).filterNotNull().toList()
    }

    @Throws(RepoException::class)
    override suspend fun getPurposesByProtocol(protocol: String): List<Purpose> {
        // Filters Purpose rows on the protocols.protocol field path and maps each match with a
        // fresh mapping context.
        return findAll(
            QueryDataModel(
                columnName = "protocols.protocol",
                dbOperation = DbOperations.EQUAL_TO,
                data = protocol,
                clazz = RepoPurpose::class.java
            )
        ).toList().map {
            ObjectMapper.purposeMapper.fromRepo(
                it,
                CycleAvoidingMappingContext()
            )
        }
    }

    @Throws(RepoException::class)
    override fun updatePurposes(purposes: List<Purpose?>) {
        try {
            // A null entry makes !! throw inside the try, so it surfaces as the same RepoException
            // as a mapping or insert failure. Mapping finishes before insertAll runs, so a bad
            // entry stops the insert for the whole list.
            val models = purposes.map {
                ObjectMapper.purposeMapper.coreToRepo(it!!, CycleAvoidingMappingContext())
            }
            insertAll(models.toList())
        } catch (e: Exception) {
            throw RepoException(Errors.RepoErrorCodes._3001, e)
        }
    }

    /**
     * Same lookup as getPurpose(purposeId), but the read runs on a Realm the caller already holds.
     */
    override suspend fun getPurpose(purposeId: Int, database: Realm): Purpose {
        return ObjectMapper.purposeMapper.fromRepo(
            find(
                QueryDataModel(
                    columnName = "id",
                    dbOperation = DbOperations.EQUAL_TO,
                    data = purposeId,
                    clazz = RepoPurpose::class.java
                ), database
            ),
            CycleAvoidingMappingContext()
        )
    }

    @Throws(RepoException::class)
    override fun updatePurposes(purposes: List<Purpose?>, database: Realm) {
        try {
            val models = purposes.map {
                ObjectMapper.purposeMapper.coreToRepo(it!!, CycleAvoidingMappingContext())
            }
            insertAll(models.toList(), database)
        } catch (e: Exception) {
            // Only the failure path hands the caller's Realm to closeDatabase here, before the
            // wrapped exception is thrown.
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3001, e)
        }
    }
}
