/*
 * Turns incoming data center models into core DataCenter entities, merges their custom attributes
 * with the stored ones, and saves the resulting list through the repository. Each public operation
 * comes in two overloads, one with an explicit Realm and one without. The model-driven
 * updateDataCenters looks up each stored entity and takes over its attributes. It then applies the
 * model's flags through updateCustomAttribute, appends the entity to localData.dataCenters, and
 * finally saves that whole list with the list-taking overload. Read and write failures reach
 * callers as AtomException with codes _7031 and _7032.
 */
package com.lorrovia.bpc.inventory.datacenters

import com.lorrovia.bpc.BaseService
import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.CustomAttribute
import com.lorrovia.core.models.DataCenter
import com.lorrovia.core.models.LocalData
import com.garvefen.core.errors.Errors
import com.garvefen.core.iRepo.IDataCenterRepo
import com.garvefen.core.iService.ICustomAttributesService
import com.garvefen.core.iService.IDataCenterService
import com.garvefen.core.models.DataCenterModel
import com.garvefen.core.models.LocalDataModel
import io.realm.Realm
import org.koin.core.component.inject

@Suppress("DEPRECATION")
class DataCenterServiceImpl : BaseService(),
    IDataCenterService {

    /**
     * Repository and two attribute services are resolved lazily by Koin. updateCustomAttribute
     * uses fallbackAttributeService, while the rebuild path after a failed lookup uses
     * attributeService.
     */
    private val dataCenterRepo: IDataCenterRepo by inject()
    private val fallbackAttributeService: ICustomAttributesService by inject()
    private val attributeService: ICustomAttributesService by inject()

    @Throws(AtomException::class)
    override suspend fun getDataCenter(
        id: Int,
        database: Realm
    ): DataCenter {
        return try {
            // The !! turns a missing record into an exception, which is rewrapped as _7031, so
            // callers never receive null and the update methods treat "not found" like any other
            // lookup failure.
            dataCenterRepo.getDataCenter(id, database)!!
        } catch (e: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7031,
                Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7031), e
            )
        }
    }

    override suspend fun getDataCenter(id: Int): DataCenter {
        return try {
            dataCenterRepo.getDataCenter(id)!!
        } catch (e: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7031,
                Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7031), e
            )
        }
    }

    @Throws(RepoException::class)
    override suspend fun getDataCenters(): List<DataCenter> {
        // Null entries returned by the repository are dropped rather than passed on.
        return dataCenterRepo.getDataCenters().filterNotNull()
    }

    /**
     * Applies the model's per-attribute flags to center in place. Callers ignore the return value
     * and rely on that mutation. If the model has no attribute list, center is returned untouched.
     * If center is null, every edit is skipped, but master attributes are still fetched for added
     * entries.
     */
    suspend fun updateCustomAttribute(
        model: DataCenterModel,
        center: DataCenter?,
        forceAdd: Boolean = false
    ): DataCenter? {
        val local_center = center
        val localAttributes = model.customAttributes?.toMutableList() ?: return local_center
        for (cus in localAttributes) {
            // Only the first center attribute whose master id matches gets the new value.
            if (cus.updated) {
                local_center?.customAttributes?.filter {
                    it?.masterCustomAttribute?.id == cus.id
                }?.firstOrNull()?.value = cus.value
            }
            // Removes every matching attribute, not just the first. Flags are independent, so an
            // entry both updated and added is changed and then appended again.
            if (cus.deleted)
                local_center?.customAttributes?.removeAll { ca ->
                    ca?.masterCustomAttribute?.id == cus.id
                }
            // forceAdd appends every model attribute with a non-null id, even if it already exists
            // on the center.
            if (cus.added || forceAdd) {
                cus.id?.let { id ->
                    val masterAttribute = fallbackAttributeService.getMasterCustomAttribute(id)
                    val customAttribute = CustomAttribute()
                    customAttribute.masterCustomAttribute = masterAttribute
                    customAttribute.value = cus.value
                    local_center?.customAttributes?.add(customAttribute)
                }
            }
        }
        return local_center
    }


    @Suppress("DEPRECATION")
    @Throws(AtomException::class)
    override suspend fun updateDataCenters(
        updateJson: LocalDataModel,
        localData: LocalData,
        database: Realm
    ): LocalData {
        // Models are processed in order. A model with a null id is skipped entirely and never
        // queued.
        updateJson?.dataCenters?.toMutableList()?.forEach { dataCenterModel ->
            val dataCenter = ObjectMapper.dataCenterMapper.bpcToCore(
                dataCenterModel,
                CycleAvoidingMappingContext()
            )
            // local entity
            // check if custom attributes
            dataCenterModel.id?.toInt()?.let { localdatacenterid ->
                try {
                    val localentity =
                        getDataCenter(localdatacenterid, database)
                    // Starts from the stored entity's attributes instead of the mapped ones, so
                    // the model's flags are applied against persisted state.
                    dataCenter.customAttributes = localentity.customAttributes
                    // Example: deleted and not updated gives active=false and one append here.
                    // Deleted and updated gives active=false and one append below. Neither flag
                    // set gives no append, so an unchanged existing data center is not re-saved.
                    if (dataCenterModel.deleted) {
                        dataCenter.active = false
                        if (!dataCenterModel.updated) localData.dataCenters?.add(dataCenter)
                    }
                    // Updated models are queued here. A model flagged deleted but not updated is
                    // marked inactive and queued above for the list saved below.
                    if (dataCenterModel.updated) {
                        // Edits dataCenter.customAttributes in place. The returned value is not
                        // needed.
                        updateCustomAttribute(
                            dataCenterModel,
                            dataCenter
                        )
                        localData.dataCenters?.add(dataCenter)
                    }
                } catch (e: Exception) {
                    // rebuild the custom attributes from the model
                    dataCenter.customAttributes?.clear()
                    // The lookup failed, for example because the record is new, so the stored
                    // attributes are unavailable. The list is rebuilt only from the model's
                    // entries, ignoring their flags.
                    dataCenterModel.customAttributes?.toMutableList()?.let { customAttributes ->
                        for (dcA in customAttributes) {
                            val customAttribute = CustomAttribute()
                            // Entries with a null id are skipped, and the CustomAttribute created
                            // for them is discarded.
                            dcA.id?.let { a_id ->
                                val master =
                                    attributeService.getMasterCustomAttribute(a_id)
                                customAttribute.masterCustomAttribute = master
                                customAttribute.value = dcA.value
                                dataCenter.customAttributes?.add(customAttribute)
                            }
                        }
                    }
                    // In this path the entity is always queued, regardless of its deleted or
                    // updated flags.
                    localData.dataCenters?.add(dataCenter)
                }
            }
        }
        // Saves the entire list, including entries that were already in localData before this
        // call. If the list is null, nothing is saved and localData is returned as is.
        localData.dataCenters?.let {
            updateDataCenters(it, database)
        }
        return localData
    }


    @Throws(AtomException::class)
    override suspend fun updateDataCenters(
        updateJson: LocalDataModel,
        localData: LocalData
    ): LocalData {
        // Same flow as the Realm overload, but the lookup and the final save use the repository's
        // handle-less calls.
        updateJson?.dataCenters?.toMutableList()?.forEach { dataCenterModel ->
            val dataCenter = ObjectMapper.dataCenterMapper.bpcToCore(
                dataCenterModel,
                CycleAvoidingMappingContext()
            )
            // local entity
            // check if custom attributes
            dataCenterModel.id?.toInt()?.let { localdatacenterid ->
                try {
                    val localentity = getDataCenter(localdatacenterid)
                    dataCenter.customAttributes = localentity.customAttributes
                    if (dataCenterModel.deleted) {
                        dataCenter.active = false
                        if (!dataCenterModel.updated) localData.dataCenters?.add(dataCenter)
                    }
                    if (dataCenterModel.updated) {
                        updateCustomAttribute(
                            dataCenterModel,
                            dataCenter
                        )
                        localData.dataCenters?.add(dataCenter)
                    }
                } catch (e: Exception) {
                    // rebuild the custom attributes from the model
                    dataCenter.customAttributes?.clear()
                    dataCenterModel.customAttributes?.toMutableList()?.let { customAttributes ->
                        for (dcA in customAttributes) {
                            val customAttribute = CustomAttribute()
                            dcA.id?.let { a_id ->
                                val master =
                                    attributeService.getMasterCustomAttribute(a_id)
                                customAttribute.masterCustomAttribute = master
                                customAttribute.value = dcA.value
                                dataCenter.customAttributes?.add(customAttribute)
                            }
                        }
                    }
                    localData.dataCenters?.add(dataCenter)
                }
            }
        }
        // Saves the whole accumulated list, as in the Realm overload.
        localData.dataCenters?.let {
            updateDataCenters(it)
        }
        return localData
    }


    @Throws(AtomException::class)
    override suspend fun updateDataCenters(dataCenters: List<DataCenter>, database: Realm) {
        try {
            // Any repository failure is rewrapped as _7032 with the original exception kept as the
            // cause.
            dataCenterRepo.updateDataCenter(dataCenters, database)
        } catch (e: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7032,
                Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e
            )
        }
    }


    @Throws(AtomException::class)
    override suspend fun updateDataCenters(dataCenters: List<DataCenter>) {
        try {
            // Same wrapping as the Realm overload, without a database handle.
            dataCenterRepo.updateDataCenter(dataCenters)
        } catch (e: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7032,
                Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e
            )
        }
    }
}
