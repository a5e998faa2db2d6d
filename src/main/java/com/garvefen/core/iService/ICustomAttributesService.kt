/*
 * Declares writes of MasterCustomAttribute data, as a single item, as a list, or merged from a
 * LocalDataModel into a LocalData. It also declares nullable lookups by String id for a
 * CustomAttribute or a MasterCustomAttribute.
 */
package com.garvefen.core.iService

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.CustomAttribute
import com.lorrovia.core.models.LocalData
import com.lorrovia.core.models.MasterCustomAttribute
import com.garvefen.core.models.LocalDataModel
import io.realm.Realm

interface ICustomAttributesService {
    @Throws(RepoException::class)
    suspend fun addMasterCustomAttribute(masterCustomAttribute: MasterCustomAttribute)
    @Throws(RepoException::class)
    suspend fun updateMasterCustomAttribute(updatedJson: LocalDataModel, localData: LocalData): LocalData
    /**
     * With an explicit Realm, the merged LocalData may come back null, while the overload without
     * a Realm is declared non-null.
     */
    @Throws(RepoException::class)
    suspend fun updateMasterCustomAttribute(updatedJson: LocalDataModel, localData: LocalData, database: Realm): LocalData?
    @Throws(RepoException::class)
    suspend fun updateMasterCustomAttribute(masterCustomAttribute: List<MasterCustomAttribute>, database: Realm)
    @Throws(RepoException::class)
    suspend fun updateMasterCustomAttribute(masterCustomAttribute: List<MasterCustomAttribute>)
    /**
     * Both lookups declare no exception and may return null.
     */
    suspend fun getCustomAttribute(id: String): CustomAttribute?
    suspend fun getMasterCustomAttribute(id: String): MasterCustomAttribute?
}
