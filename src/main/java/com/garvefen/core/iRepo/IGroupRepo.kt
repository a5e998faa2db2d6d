/*
 * Declares a Realm-backed store of Group records, with lookup by String id, a nullable full list
 * and list updates. Lookup and update each have an overload taking a caller-supplied Realm.
 */
package com.garvefen.core.iRepo

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Group
import io.realm.Realm

interface IGroupRepo {
    /**
     * Nullable result; the next overload reads through a given Realm.
     */
    suspend fun getGroup(groupId: String): Group?

    suspend fun getGroup(groupId: String, database: Realm):Group?

    @Throws(RepoException::class)
    suspend fun getGroups(): List<Group?>?

    @Throws(RepoException::class)
    suspend fun updateGroups(groups: List<Group?>, database: Realm)
    /**
     * Update without a Realm argument; it declares RepoException like its overload.
     */
    @Throws(RepoException::class)
    suspend fun updateGroups(groups: List<Group?>)
}
