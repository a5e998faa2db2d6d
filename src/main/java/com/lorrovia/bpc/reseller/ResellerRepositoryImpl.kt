package com.lorrovia.bpc.reseller

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.bpc.repository.repoModels.QueryDataModel
import com.lorrovia.bpc.repository.repoModels.Reseller as RealmReseller
import com.lorrovia.core.models.Reseller
import com.garvefen.core.iRepo.IResellerRepo

class ResellerRepositoryImpl : BaseRepository(), IResellerRepo {

    override suspend fun getResellerUId(): Reseller? {
        // Looks up by the resellerUid field with no filter values; find throws when none is stored.
        val queryDataModel = QueryDataModel("resellerUid", null, null, RealmReseller::class.java)
        val realmReseller = find(queryDataModel)
        return ObjectMapper.resellerMapper.fromRepo(realmReseller, CycleAvoidingMappingContext())
    }
}
