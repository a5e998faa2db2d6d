/*
 * Declares a Realm-backed store of Purpose records: lookup by Int id, full and filtered lists,
 * list updates and protocol removal. Lookup and update each have an overload taking a
 * caller-supplied Realm.
 */
package com.garvefen.core.iRepo

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Purpose
import io.realm.Realm

interface IPurposeRepo {
    /**
     * This and getPurposesByProtocol return non-null lists and declare RepoException.
     */
    @Throws(RepoException::class)
    suspend fun getPurposes(): List<Purpose?>

    @Throws(RepoException::class)
    suspend fun getPurposesByProtocol(protocol: String): List<Purpose?>

    /**
     * The package and group queries return nullable lists, so callers handle null as well as an
     * empty list.
     */
    suspend fun getPurposesByPackage(packageId: String): List<Purpose?>?

    suspend fun getPurposesByGroup(groupId: String): List<Purpose?>?

    suspend fun getPurposesByPackageAndGroup(packageId: String, groupId: String): List<Purpose?>?

    @Throws(RepoException::class)
    suspend fun getPurposesByPackageAndProtocol(packageId: String, protocol: String): List<Purpose?>?


    @Throws(RepoException::class)
    fun updatePurposes(purposes: List<Purpose?>)

    /**
     * Both updatePurposes overloads are plain functions, not suspend, so they run synchronously
     * where called.
     */
    @Throws(RepoException::class)
    fun updatePurposes(purposes: List<Purpose?>, database: Realm)

    /**
     * Nullable result; the overload below reads through a given Realm.
     */
    suspend fun getPurpose(purposeId: Int): Purpose?

    suspend fun getPurpose(
        purposeId: Int,
        database: Realm
    ): Purpose?

    fun deleteProtocol(protocolName: String)
}
