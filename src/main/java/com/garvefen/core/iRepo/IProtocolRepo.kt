/*
 * Declares a store of Protocol records: lookup by name, a single save-or-update, list updates, and
 * lists by group, package or both.
 */
package com.garvefen.core.iRepo

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Protocol
import io.realm.Realm

interface IProtocolRepo {
    /**
     * active defaults to true, so a call with only a name passes active = true. Overrides inherit
     * this default and cannot redeclare it.
     */
    suspend fun getProtocol(protocol: String, active: Boolean = true): Protocol?

    @Throws(RepoException::class)
    suspend fun saveOrUpdateProtocol(protocol: Protocol)

    /**
     * Nullable list, unlike the group and package queries.
     */
    @Throws(RepoException::class)
    suspend fun getProtocols(): List<Protocol?>?

    suspend fun getProtocolsByGroup(groupId: String): List<Protocol?>

    /**
     * Both updateProtocol overloads are plain functions, not suspend, so they run synchronously on
     * the calling thread.
     */
    @Throws(RepoException::class)
    fun updateProtocol(protocols: List<Protocol?>, database: Realm)

    @Throws(RepoException::class)
    fun updateProtocol(protocols: List<Protocol?>)

    suspend fun getProtocolsByPackage(packageId: String): List<Protocol?>

    /**
     * Takes packageId then groupId.
     */
    suspend fun getProtocolsByPackageAndGroup(packageId: String, groupId: String): List<Protocol?>
}
