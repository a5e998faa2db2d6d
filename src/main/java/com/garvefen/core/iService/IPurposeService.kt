/*
 * Declares Purpose reads by package, group, protocol or a pair of these, single lookups by Int id,
 * protocol removal, and updates from a LocalDataModel or a Purpose list. The annotated reads
 * declare AtomBPCException from this module rather than AtomException, while the updates declare
 * RepoException.
 */
package com.garvefen.core.iService

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.LocalData
import com.lorrovia.core.models.Purpose
import com.garvefen.core.exceptions.AtomBPCException
import com.garvefen.core.models.LocalDataModel
import io.realm.Realm

interface IPurposeService {
    @Throws(AtomBPCException::class)
    suspend fun getPurposesByPackage(packageId: String): List<Purpose>
    @Throws(AtomBPCException::class)
    suspend fun getPurposesByGroup(groupId: String): List<Purpose>
    /**
     * Despite the singular name, this returns a list like the other filters.
     */
    @Throws(AtomBPCException::class)
    suspend fun getPurposeByProtocol(protocol: String): List<Purpose>
    @Throws(AtomBPCException::class)
    suspend fun getPurposesByPackageAndProtocol(packageId: String, protocol: String): List<Purpose>
    @Throws(AtomBPCException::class)
    suspend fun getPurposesByPackageAndGroup(packageId: String, groupId: String): List<Purpose>
    suspend fun deleteProtocol(protocol: String)
    /**
     * Both getPurpose overloads may return null, but only the Realm overload declares an
     * exception.
     */
    @Throws(AtomBPCException::class)
    suspend fun getPurpose(id: Int, database: Realm): Purpose?
    suspend fun getPurpose(id: Int): Purpose?
    @Throws(AtomBPCException::class)
    suspend fun getPurposes(): List<Purpose>?
    @Throws(RepoException::class)
    suspend fun updatePurposes(updatedJson: LocalDataModel, localData: LocalData, database: Realm): LocalData
    /**
     * The overload without a Realm takes and returns LocalData like the one above, so its result
     * can be passed on to the next update step.
     */
    @Throws(RepoException::class)
    suspend fun updatePurposes(updatedJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(RepoException::class)
    suspend fun updatePurposes(purposes: List<Purpose>, database: Realm)
    @Throws(RepoException::class)
    suspend fun updatePurposes(purposes: List<Purpose>)
}
