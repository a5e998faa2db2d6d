/*
 * Declares Group lookups by String id or in full, and updates either merged from a LocalDataModel
 * into a LocalData or written from a Group list. Paired overloads accept an explicit Realm.
 */
package com.garvefen.core.iService

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.LocalData
import com.garvefen.core.models.LocalDataModel
import io.realm.Realm

interface IGroupService {
    @Throws(AtomException::class)
    suspend fun getGroup(groupId: String, database: Realm): Group?
    @Throws(AtomException::class)
    suspend fun getGroup(groupId: String): Group?
    @Throws(AtomException::class)
    suspend fun getGroups(): List<Group>
    /**
     * The LocalDataModel overloads declare both AtomException and RepoException, while the list
     * overloads declare only RepoException.
     */
    @Throws(AtomException::class, RepoException::class)
    suspend fun updateGroups(updatedJson: LocalDataModel, localData: LocalData, database: Realm): LocalData
    @Throws(AtomException::class, RepoException::class)
    suspend fun updateGroups(updatedJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(RepoException::class)
    suspend fun updateGroups(groups: List<Group>, database: Realm)
    @Throws(RepoException::class)
    suspend fun updateGroups(groups: List<Group>)
}
