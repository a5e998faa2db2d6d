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
        // Looks up by the resellerUid field with no filter values, so the result may be null.
        val queryDataModel = QueryDataModel("resellerUid", null, null, RealmReseller::class.java)
        // A null reseller is passed on to the mapper unchanged.
        val realmReseller = find(queryDataModel) as RealmReseller?
        return ObjectMapper.resellerMapper.fromRepo(realmReseller, CycleAvoidingMappingContext())
    }
}
