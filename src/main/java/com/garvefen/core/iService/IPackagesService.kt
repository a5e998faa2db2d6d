/*
 * Declares Package updates from a LocalDataModel merged into a LocalData or from a Package list,
 * each with and without an explicit Realm. It also declares reads by id, by group or in full, and
 * deletion of a given Package object.
 */
package com.garvefen.core.iService

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.LocalData
import com.lorrovia.core.models.Package
import com.garvefen.core.models.LocalDataModel
import io.realm.Realm

interface IPackagesService {
    @Throws(RepoException::class)
    suspend fun updatePackages(updatedJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(RepoException::class)
    suspend fun updatePackages(updatedJson: LocalDataModel, localData: LocalData, database: Realm): LocalData
    @Throws(RepoException::class)
    suspend fun updatePackages(packages: List<Package>, database: Realm)
    @Throws(RepoException::class)
    suspend fun updatePackages(packages: List<Package>)
    /**
     * The full list may be null, which is separate from an empty list.
     */
    @Throws(AtomException::class)
    suspend fun getPackages(): List<Package>?
    @Throws(AtomException::class)
    suspend fun getPackage(packageId: String, database: Realm): Package?
    @Throws(AtomException::class)
    suspend fun getPackage(packageId: String): Package?
    @Throws(RepoException::class)
    suspend fun deletePackage(packageObject: Package)
    /**
     * Declares no exception and may return null as well as a list.
     */
    suspend fun getPackagesByGroup(groupId: String): List<Package>?
}
