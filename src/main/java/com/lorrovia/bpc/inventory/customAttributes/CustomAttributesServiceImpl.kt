/*
 * Connects incoming custom attribute data to the injected ICustomAttributesRepo, and simple reads
 * and writes delegate straight to it. The LocalDataModel overloads map each non-null
 * MasterCustomAttributesModel to a core MasterCustomAttribute and turn a deleted flag into active
 * = false. They then store the list on localData and persist it through the matching list
 * overload, on either a caller-supplied Realm or the repository's own. The same localData instance
 * is returned after being changed.
 */
package com.lorrovia.bpc.inventory.customAttributes

import com.lorrovia.bpc.BaseService
import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.core.models.CustomAttribute
import com.lorrovia.core.models.LocalData
import com.lorrovia.core.models.MasterCustomAttribute
import com.garvefen.core.iRepo.ICustomAttributesRepo
import com.garvefen.core.iService.ICustomAttributesService
import com.garvefen.core.models.LocalDataModel
import com.garvefen.core.models.MasterCustomAttributesModel
import io.realm.Realm
import org.koin.core.component.inject

class CustomAttributesServiceImpl : BaseService(), ICustomAttributesService {
    /**
     * Koin resolves this lazily on first use, so an ICustomAttributesRepo binding must be
     * registered before any method here runs.
     */
    private val repo: ICustomAttributesRepo by inject()

    override suspend fun addMasterCustomAttribute(masterCustomAttribute: MasterCustomAttribute) {
        repo.addMasterCustomAttribute(masterCustomAttribute)
    }

    override suspend fun getCustomAttribute(id: String): CustomAttribute {
        return repo.getCustomAttribute(id)!!
    }

    override suspend fun getMasterCustomAttribute(id: String): MasterCustomAttribute {
        return repo.getMasterCustomAttribute(id)!!
    }

    override suspend fun updateMasterCustomAttribute(
        updatedJson: LocalDataModel,
        localData: LocalData,
        database: Realm
    ): LocalData {
        val masterCustomAttributes = mutableListOf<MasterCustomAttribute>()
        // For models [A, null, B with deleted = true] the list becomes [A, B with active = false]:
        // null entries are skipped, and deleted entries are kept and written as inactive. A null
        // customAttributes produces an empty list.
        updatedJson?.customAttributes?.filterNotNull()?.forEach { masterCustomAttributesModel: MasterCustomAttributesModel ->
            val presentMasterCustomAttribute =
                ObjectMapper.masterCustomAttributeMapper.bpcToCore(
                    masterCustomAttributesModel,
                    CycleAvoidingMappingContext()
                )
            if (masterCustomAttributesModel.deleted) {
                presentMasterCustomAttribute.active = false
            }
            masterCustomAttributes.add(presentMasterCustomAttribute)
        }
        // Replaces what localData held before, so attributes missing from updatedJson drop out of
        // localData instead of being merged.
        localData.customAttributes = masterCustomAttributes

        // An empty list is still passed on, and the write uses the same Realm the caller handed
        // in.
        localData.customAttributes?.filterNotNull()?.toMutableList()?.let { updateMasterCustomAttribute(it, database) }

        return localData
    }

    override suspend fun updateMasterCustomAttribute(
        updatedJson: LocalDataModel,
        localData: LocalData
    ): LocalData {
        val masterCustomAttributes = mutableListOf<MasterCustomAttribute>()
        // Same mapping as the Realm overload above, but the final write goes through the
        // repository without a caller Realm.
        updatedJson?.customAttributes?.filterNotNull()?.forEach { masterCustomAttributesModel: MasterCustomAttributesModel ->
            val presentMasterCustomAttribute =
                ObjectMapper.masterCustomAttributeMapper.bpcToCore(
                    masterCustomAttributesModel,
                    CycleAvoidingMappingContext()
                )
            if (masterCustomAttributesModel.deleted) {
                presentMasterCustomAttribute.active = false
            }
            masterCustomAttributes.add(presentMasterCustomAttribute)
        }
        // As in the Realm overload, the previous contents of localData.customAttributes are
        // discarded.
        localData.customAttributes = masterCustomAttributes

        localData.customAttributes?.filterNotNull()?.toMutableList()?.let { updateMasterCustomAttribute(it) }

        return localData
    }

    override suspend fun updateMasterCustomAttribute(masterCustomAttribute: List<MasterCustomAttribute>) {
        repo.updateMasterCustomAttribute(masterCustomAttribute)
    }

    override suspend fun updateMasterCustomAttribute(masterCustomAttribute: List<MasterCustomAttribute>, database: Realm) {
        repo.updateMasterCustomAttribute(masterCustomAttribute, database)
    }
}
