/*
 * Converts packages between the core Package model and the stored Packages record through
 * ObjectMapper.packageMapper, and reads and writes them with the query, find, insert and delete
 * helpers inherited from BaseRepository. Each mapping call gets a fresh
 * CycleAvoidingMappingContext. Group lookups go through the injected IGroupRepo instead of a
 * query. The overloads that take a Realm run their find or insert against that database.
 */
package com.lorrovia.bpc.inventory.pakcages

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.bpc.repository.repoModels.Packages
import com.lorrovia.bpc.repository.repoModels.QueryDataModel
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Package
import com.garvefen.core.errors.Errors
import com.garvefen.core.helper.DbOperations
import com.garvefen.core.iRepo.IGroupRepo
import com.garvefen.core.iRepo.IPackagesRepo
import io.realm.Realm
import org.koin.core.component.inject

class PackagesRepoImpl : BaseRepository(), IPackagesRepo  {

    private val groupRepo : IGroupRepo by inject()

    override suspend fun getPackage(packageId: String): Package {
        val query = QueryDataModel(
            "id",
            DbOperations.EQUAL_TO,
            packageId,
            Packages::class.java
        )
        // The cast throws if find yields null or a non-Packages value, so this method never
        // returns a null Package.
        val rPackage = ObjectMapper.packageMapper.fromRepo(
            find(query) as Packages,
            CycleAvoidingMappingContext()
        )
        return rPackage
    }

    @Throws(RepoException::class)
    override suspend fun getPackages(): List<Package> {
        // A null value is passed with EQUAL_TO here, and findAll decides which rows that selects.
        val query = QueryDataModel(
            "id",
            DbOperations.EQUAL_TO,
            null,
            Packages::class.java
        )
        val rPackages = findAll(query).map { packages ->
            ObjectMapper.packageMapper.fromRepo(packages, CycleAvoidingMappingContext())
        }
        return rPackages.toList()
    }

    override suspend fun getPackagesByGroup(groupId: String): List<Package> {
        // A missing group or a null Package list gives an empty list, and null entries are
        // dropped.
        return (groupRepo.getGroup(groupId)?.Package ?: listOf()).filterNotNull().toList()
    }

    @Throws(RepoException::class)
    override suspend fun deletePackage(packageObject: Package) {
        delete(
            ObjectMapper.packageMapper.coreToRepo(
                packageObject, CycleAvoidingMappingContext()
            )
        )
    }

    @Throws(RepoException::class)
    override suspend fun updatePackages(packageList: List<Package?>) {
        try {
            // A null entry makes it!! throw, which the catch below turns into a RepoException with
            // code _3001 before any package is inserted.
            val rPackages = packageList.map {
                val rPackage =
                    ObjectMapper.packageMapper.coreToRepo(it!!, CycleAvoidingMappingContext())
                rPackage
            }
            insertAll(rPackages.toList())
        } catch (exception: Exception) {
            throw RepoException(Errors.RepoErrorCodes._3001, exception)
        }
    }

    override suspend fun getPackage(packageId: String,database: Realm): Package {

        val query = QueryDataModel(
            "id",
            DbOperations.EQUAL_TO,
            packageId,
            Packages::class.java
        )
        val rPackage = ObjectMapper.packageMapper.fromRepo(
            find(query, database) as Packages,
            CycleAvoidingMappingContext())
        return rPackage
    }

    @Throws(RepoException::class)
    override suspend fun updatePackages(packageList: List<Package?>, database: Realm) {
        try{
            val rPackages = packageList.map {
                val rPackage =
                    ObjectMapper.packageMapper.coreToRepo(it!!, CycleAvoidingMappingContext())
                rPackage
            }
            insertAll(rPackages.toList(),database)
        }catch (exception : Exception) {
            // On failure this overload closes the caller's database before rethrowing, unlike the
            // overload without a Realm, so callers cannot assume it is still open.
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3001, exception)
        }
    }
}
