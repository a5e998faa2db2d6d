/*
 * Applies incoming group change sets to stored groups and reads groups through an injected
 * repository. Each updateGroups(LocalDataModel, ...) overload walks the incoming group models,
 * loads each referenced Group, and merges name, parent and five sub-collections into it through
 * the private helpers. It then appends every touched or newly mapped group to localData.groups and
 * writes that list once at the end. The two overloads differ only in whether a Realm is threaded
 * through to the reads and the final write. Lookup failures on reads are rethrown as AtomException
 * with codes _7031 or _7032.
 */
package com.lorrovia.bpc.inventory.groups

import com.lorrovia.bpc.BaseService
import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.CustomAttribute
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.LocalData
import com.garvefen.core.errors.Errors
import com.garvefen.core.iRepo.IGroupRepo
import com.garvefen.core.iService.IChannelsService
import com.garvefen.core.iService.ICityService
import com.garvefen.core.iService.ICountryService
import com.garvefen.core.iService.ICustomAttributesService
import com.garvefen.core.iService.IGroupService
import com.garvefen.core.iService.IProtocolService
import com.garvefen.core.models.GroupModel
import com.garvefen.core.models.LocalDataModel
import io.realm.Realm
import org.koin.core.component.inject

/**
 * Inherits cachedItems from BaseService, and every dependency below is resolved lazily by Koin on
 * first access.
 */
class GroupServiceImpl : BaseService(), IGroupService {

    private val groupRepo: IGroupRepo by inject()
    private val channelsService: IChannelsService by inject()
    private val cityService: ICityService by inject()
    private val protocolService: IProtocolService by inject()
    private val customAttributesService: ICustomAttributesService by inject()
    private val countryService: ICountryService by inject()

    @Throws(AtomException::class)
    override suspend fun getGroup(groupId: String, database: Realm): Group =
        try {
            // The !! turns a missing group into an exception, so the caller gets AtomException
            // _7031 instead of a null. The catch also closes the passed Realm first, so the caller
            // cannot keep using that database after a failed lookup.
            groupRepo.getGroup(groupId, database)!!
        } catch (e: Exception) {
            BaseRepository.closeDatabase(database)
            throw AtomException(
                Errors.AtomErrorCodes._7031,
                Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7031), e
            )
        }

    @Throws(AtomException::class)
    override suspend fun getGroups(): List<Group> =
        try {
            // A null list becomes empty and null entries are dropped, so callers always receive a
            // list of non-null groups.
            groupRepo.getGroups().orEmpty().filterNotNull()
        } catch (e: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7032,
                Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e
            )
        }

    /**
     * Repository errors are not wrapped here and reach the caller as thrown by the repository.
     */
    @Throws(RepoException::class)
    override suspend fun updateGroups(groups: List<Group>) {
        groupRepo.updateGroups(groups)
    }

    @Throws(RepoException::class)
    override suspend fun updateGroups(groups: List<Group>, database: Realm) {
        groupRepo.updateGroups(groups, database)
    }

    @Throws(AtomException::class, RepoException::class)
    override suspend fun updateGroups(
        updatedJson: LocalDataModel,
        localData: LocalData,
        database: Realm
    ): LocalData {
        // data is the caller's own LocalData object, not a copy, so every add below is visible to
        // the caller even if a later step throws.
        val data = localData
        // A null groups list does nothing, and null entries are skipped.
        updatedJson?.groups?.filterNotNull()?.forEach { groupModel ->
            // Every group with an id is loaded first, then updated and/or deactivated
            groupModel.id?.let { id ->
                val group = getGroup(id, database)
                // The updated and deleted flags are checked independently. For example, an entry
                // with both set is merged, then marked inactive, and the same Group is appended to
                // data.groups twice.
                if (groupModel.updated) {
                    group.name = groupModel.name
                    group.parentGroupId = groupModel.parentGroupId
                    // Each helper mutates group in place; their returned Group is ignored.
                    updateGroupCountries(groupModel, group)
                    updateGroupChannels(groupModel, group)
                    updateGroupCities(groupModel, group)
                    updateGroupProtocol(groupModel, group)
                    updateGroupCustomAttribute(groupModel, group)
                    data.groups?.add(group)
                }
                if (groupModel.deleted) {
                    group.active = false
                    data.groups?.add(group)
                }
            }
            // The added flag is checked even when an id was present, so an entry carrying an id
            // and added=true both loads the existing group and maps a new one.
            if (groupModel.added) {
                val coreGroup =
                    ObjectMapper.groupMapper.bpcToCore(groupModel, CycleAvoidingMappingContext()).apply {
                        countries?.clear()
                        cities?.clear()
                        purpose?.clear()
                        customAttributes?.clear()
                        protocols?.clear()
                    }
                // Every non-null country entry is resolved and added here, whatever its added or
                // deleted flags say.
                groupModel.countries?.forEach { countryModel ->
                    countryModel?.country?.let { coreGroup.countries?.add(countryService.getCountry(it)) }
                }
                data.groups?.add(coreGroup)
            }
        }
        // Persisting happens only when at least one group was collected; a null groups list on
        // localData skips both the write and the cachedItems entry.
        data.groups?.takeIf { it.size > 0 }?.apply {
            updateGroups(this, database)
            cachedItems.add(Group::class.java)
        }
        return data
    }

    /**
     * Same lookup without a Realm, and nothing is closed on failure.
     */
    @Throws(AtomException::class)
    override suspend fun getGroup(groupId: String): Group =
        try {
            groupRepo.getGroup(groupId)!!
        } catch (e: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7031,
                Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7031), e
            )
        }

    /**
     * Same flow as the Realm overload above, but getGroup and the final write use the repository's
     * own database handling.
     */
    @Throws(AtomException::class, RepoException::class)
    override suspend fun updateGroups(updatedJson: LocalDataModel, localData: LocalData): LocalData {
        val data = localData
        updatedJson?.groups?.filterNotNull()?.forEach { groupModel ->
            // Every group with an id is loaded first, then updated and/or deactivated
            groupModel.id?.let { id ->
                val group = getGroup(id)
                if (groupModel.updated) {
                    group.name = groupModel.name
                    group.parentGroupId = groupModel.parentGroupId
                    updateGroupCountries(groupModel, group)
                    updateGroupChannels(groupModel, group)
                    updateGroupCities(groupModel, group)
                    updateGroupProtocol(groupModel, group)
                    updateGroupCustomAttribute(groupModel, group)
                    data.groups?.add(group)
                }
                if (groupModel.deleted) {
                    group.active = false
                    data.groups?.add(group)
                }
            }
            if (groupModel.added) {
                val coreGroup =
                    ObjectMapper.groupMapper.bpcToCore(groupModel, CycleAvoidingMappingContext()).apply {
                        countries?.clear()
                        cities?.clear()
                        purpose?.clear()
                        customAttributes?.clear()
                        protocols?.clear()
                    }
                groupModel.countries?.forEach { countryModel ->
                    countryModel?.country?.let { coreGroup.countries?.add(countryService.getCountry(it)) }
                }
                data.groups?.add(coreGroup)
            }
        }
        data.groups?.takeIf { it.size > 0 }?.apply {
            updateGroups(this)
            cachedItems.add(Group::class.java)
        }
        return data
    }

    /**
     * Because this is a when, an entry flagged both added and deleted is only added. Deletion
     * removes every channel whose id equals the entry's id.
     */
    private suspend fun updateGroupChannels(model: GroupModel, group: Group): Group {
        model.channels?.filterNotNull()?.forEach {
            when {
                it.added -> {
                    it.id?.let { cId ->
                        val channel = channelsService.getChannel(cId.toInt())
                        group.channels?.add(channel)
                    }
                }

                it.deleted -> {
                    group.channels?.removeAll { channel ->
                        channel.id == it.id
                    }
                }
            }
        }
        return group
    }

    /**
     * A city lookup that returns null makes the !! throw, and that exception is not wrapped, so it
     * escapes updateGroups unchanged.
     */
    private suspend fun updateGroupCities(model: GroupModel, group: Group): Group {
        model.cities?.filterNotNull()?.forEach {
            when {
                it.added -> {
                    it.id?.let { cId ->
                        val city = cityService.getCity(cId.toInt())
                        group.cities?.add(city!!)
                    }
                }

                it.deleted -> {
                    group.cities?.removeAll { city ->
                        city.id == it.id
                    }
                }
            }
        }
        return group
    }

    /**
     * These two ifs are independent. An entry with added and deleted both true first adds the
     * country, then removes every country with that code, including the one just added.
     */
    private suspend fun updateGroupCountries(model: GroupModel, group: Group): Group {
        model.countries?.filterNotNull()?.forEach {
            if (it.added) {
                it.country?.let { cId ->
                    val country = countryService.getCountry(cId)
                    group.countries?.add(country)
                }
            }
            if (it.deleted) {
                group.countries?.removeAll { country ->
                    country.country == it.country
                }
            }
        }
        return group
    }

    /**
     * Entries are handled in the order add, update, delete, and each step is checked separately.
     * An added entry creates a fresh CustomAttribute whose value starts as the master's attribute.
     */
    private suspend fun updateGroupCustomAttribute(model: GroupModel, group: Group): Group {
        model.customAttributes?.filterNotNull()?.forEach {
            if (it.added) {
                it.id?.let { cId ->
                    val masterAttribute = customAttributesService.getMasterCustomAttribute(cId)
                    val customAttribute = CustomAttribute().apply {
                        masterCustomAttribute = masterAttribute
                        value = masterAttribute?.attribute
                    }
                    group.customAttributes?.add(customAttribute)
                }
            }
            // The entry id selects a master attribute, and the master's id selects the stored
            // CustomAttribute. That attribute gets the new value and is appended to the group
            // without first removing an existing copy.
            if (it.updated) {
                it.id?.let { cId ->
                    val masterAttribute = customAttributesService.getMasterCustomAttribute(cId)
                    masterAttribute?.id?.let { masterId ->
                        val attribute = customAttributesService.getCustomAttribute(masterId)
                        attribute?.value = it.value
                        // A null stored attribute makes the !! throw out of the merge.
                        group.customAttributes?.add(attribute!!)
                    }
                }
            }
            // Removal matches on getCustomAttributeId() against the entry id, so it can also drop
            // an attribute added or updated earlier in the same entry.
            if (it.deleted) {
                group.customAttributes?.removeAll { attribute ->
                    attribute.getCustomAttributeId() == it.id
                }
            }
        }
        return group
    }

    /**
     * Protocols are matched by their protocol field rather than an id, and a null lookup result
     * makes the !! throw.
     */
    private suspend fun updateGroupProtocol(model: GroupModel, group: Group): Group {
        model.protocols?.filterNotNull()?.forEach {
            when {
                it.added -> {
                    it.protocol?.let { cId ->
                        val protocol = protocolService.getProtocol(cId, false)
                        group.protocols?.add(protocol!!)
                    }
                }

                it.deleted -> {
                    group.protocols?.removeAll { protocol ->
                        protocol.protocol == it.protocol
                    }
                }
            }
        }
        return group
    }
}
