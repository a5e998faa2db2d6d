/*
 * Reads and writes groups in Realm through the base repository, mapping between stored group
 * records and core Group models with ObjectMapper.groupMapper. Each operation has one form that
 * uses the base repository's own database and one that takes an explicit Realm; getGroups returns
 * only active groups.
 */
package com.lorrovia.bpc.inventory.groups

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.bpc.repository.repoModels.QueryDataModel
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Group
import com.garvefen.core.errors.Errors
import com.garvefen.core.helper.DbOperations
import com.garvefen.core.iRepo.IGroupRepo
import io.realm.Realm
import com.lorrovia.bpc.repository.repoModels.Group as RepoGroupModel

class GroupRepoImpl : BaseRepository(), IGroupRepo {
    override suspend fun getGroup(groupId: String): Group {
        return QueryDataModel("id", DbOperations.EQUAL_TO, groupId, RepoGroupModel::class.java)
            .let { find(it) }
            .let { it as RepoGroupModel }
            .let { ObjectMapper.groupMapper.fromRepo(it, CycleAvoidingMappingContext()) }
    }

    override suspend fun getGroups(): List<Group> {
        // Only records whose active field equals true are returned.
        return QueryDataModel("active", DbOperations.EQUAL_TO, true, RepoGroupModel::class.java)
            .let { findAll(it) }
            .let { it as Iterable<RepoGroupModel> }
            .map { ObjectMapper.groupMapper.fromRepo(it, CycleAvoidingMappingContext()) }
            .toList()
    }

    /**
     * A null entry fails at !!, and that failure or any insert failure is rethrown as
     * RepoException with code _3001.
     */
    override suspend fun updateGroups(groups: List<Group?>) {
        return try {
            groups.map { ObjectMapper.groupMapper.coreToRepo(it!!, CycleAvoidingMappingContext()) }
                .toList()
                .let { insertAll(it) }
        } catch (e: Exception) {
            throw RepoException(Errors.RepoErrorCodes._3001, e)
        }
    }

    override suspend fun getGroup(groupId: String, database: Realm): Group {
        return QueryDataModel("id", DbOperations.EQUAL_TO, groupId, RepoGroupModel::class.java)
            .let { find(it, database) }
            .let { it as RepoGroupModel }
            .let { ObjectMapper.groupMapper.fromRepo(it, CycleAvoidingMappingContext()) }
    }

    /**
     * On failure, the passed database is closed before the RepoException is thrown; the form
     * without a database argument closes nothing.
     */
    override suspend fun updateGroups(groups: List<Group?>, database: Realm) {
        try {
            return groups.map { ObjectMapper.groupMapper.coreToRepo(it!!, CycleAvoidingMappingContext()) }
                .toList()
                .let { insertAll(it, database) }
        } catch (e: Exception) {
            BaseRepository.closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3001, e)
        }
    }
}
