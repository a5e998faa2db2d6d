/*
 * Implements ICustomAttributesRepo on top of BaseMockRepository without touching any database.
 * Only getMasterCustomAttribute produces a value.
 */
package com.lorrovia.bpc.inventory.customAttributes

import com.lorrovia.bpc.repository.BaseMockRepository
import com.lorrovia.core.models.CustomAttribute
import com.lorrovia.core.models.MasterCustomAttribute
import com.garvefen.core.iRepo.ICustomAttributesRepo
import io.realm.Realm

class CustomAttributesRepoImplMock : BaseMockRepository(), ICustomAttributesRepo {
    override suspend fun addMasterCustomAttribute(masterCustomAttribute: MasterCustomAttribute) {
        TODO("not implemented")
    }

    override suspend fun getCustomAttribute(id: String): CustomAttribute {
        TODO("not implemented")
    }

    override suspend fun getMasterCustomAttribute(id: String): MasterCustomAttribute {
        // No lookup happens: the result carries the requested id, and every other field keeps
        // whatever the no-argument constructor sets.
        val masterCustomAttribute = MasterCustomAttribute()
        masterCustomAttribute.id = id
        return masterCustomAttribute
    }

    override suspend fun updateMasterCustomAttribute(masterCustomAttribute: List<MasterCustomAttribute>) {
        TODO("not implemented")
    }

    override suspend fun updateMasterCustomAttribute(masterCustomAttribute: List<MasterCustomAttribute>, database: Realm) {
        TODO("Not yet implemented")
    }
}
