/*
 * Declares a Realm-backed store of Package records: lookup by String id, nullable lists, list
 * updates and single deletion. Lookup and list update each have an overload taking a
 * caller-supplied Realm.
 */
package com.garvefen.core.iRepo

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Package
import io.realm.Realm

interface IPackagesRepo {
    /**
     * Nullable result; the overload below reads through a given Realm.
     */
    suspend fun getPackage(packageId: String): Package?

    suspend fun getPackage(packageId: String, database: Realm): Package?

    @Throws(RepoException::class)
    suspend fun getPackages(): List<Package?>?

    @Throws(RepoException::class)
    suspend fun updatePackages(packageList: List<Package?>, database: Realm)

    /**
     * List entries may be null; declares RepoException like its Realm overload.
     */
    @Throws(RepoException::class)
    suspend fun updatePackages(packageList: List<Package?>)

    /**
     * Nullable list, so null must be handled as well as an empty list.
     */
    suspend fun getPackagesByGroup(groupId: String): List<Package?>?

    @Throws(RepoException::class)
    suspend fun deletePackage(packageObject: Package)

}
