/*
 * Loads the stored user by querying the repository's User model on the packageId column through
 * the inherited find, then maps that repository record to the core User with a fresh
 * cycle-avoiding mapping context.
 */
package com.lorrovia.bpc.inventory.user

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.bpc.repository.repoModels.QueryDataModel
import com.lorrovia.core.models.User
import com.garvefen.core.iRepo.IUserRepo

internal class UserRepoImpl : BaseRepository(), IUserRepo {

    override suspend fun getUser(): User {
        // clazz names the repository-side User model, which is a separate class from the core User
        // this method returns.
        val dataModel = QueryDataModel(columnName = "packageId", dbOperation = null, data = null, clazz = com.lorrovia.bpc.repository.repoModels.User::class.java)
        // find throws RepoException 3007 when no user is stored.
        val response = find(dataModel)
        return ObjectMapper.userMapper.fromRepo(response, CycleAvoidingMappingContext())
    }
}
