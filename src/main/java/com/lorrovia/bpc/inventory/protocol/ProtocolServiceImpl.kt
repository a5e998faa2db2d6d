/*
 * Maps incoming protocol update payloads onto stored protocols and passes the results to an
 * injected protocol repository, wrapping repository read failures in AtomException. Each
 * updateProtocol(LocalDataModel, ...) overload maps every payload entry to a Protocol and loads
 * the stored copy by name. Switch and custom-attribute changes are applied to the stored copy and
 * then copied onto the mapped object. The batch is written back and the Protocol class is added to
 * cachedItems. The read helpers must succeed for the update path, because a failed lookup sends an
 * entry down the fallback branch.
 */
package com.lorrovia.bpc.inventory.protocol

import com.lorrovia.bpc.BaseService
import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.CustomAttribute
import com.lorrovia.core.models.LocalData
import com.lorrovia.core.models.Protocol
import com.garvefen.core.errors.Errors
import com.garvefen.core.iRepo.IProtocolRepo
import com.garvefen.core.iService.IProtocolService
import com.garvefen.core.models.LocalDataModel
import com.garvefen.core.models.ProtocolModel

import io.realm.Realm

import org.koin.core.component.inject


class ProtocolServiceImpl() : BaseService(), IProtocolService {

	@Throws(AtomException::class)
	override suspend fun getProtocol(protocol: String, active: Boolean, database: Realm): Protocol {
		return try {
			// The !! turns a missing protocol into a NullPointerException, which the catch below
			// rethrows as AtomException 7031, so callers never receive null.
			repo.getProtocol(protocol, active)!!
		} catch(e: Exception){
			throw AtomException(
				Errors.AtomErrorCodes._7031,
				Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7031),
				e
			)
		}
	}

	override suspend fun getProtocol(protocol: String, active: Boolean): Protocol {
		return try {
			repo.getProtocol(protocol, active)!!
		} catch(e: Exception){
			throw AtomException(
				Errors.AtomErrorCodes._7031,
				Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7031),
				e
			)
		}
	}

	@Throws(AtomException::class)
	override suspend fun getProtocols(): List<Protocol> {
		return try {
			// A null list from the repository becomes an empty list, and null entries are dropped,
			// so an empty result is returned rather than thrown.
			repo.getProtocols().orEmpty().filterNotNull()
		} catch(e: Exception){
			throw AtomException(
				Errors.AtomErrorCodes._7032,
				Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032),
				e
			)
		}
	}

	@Throws(AtomException::class)
	override suspend fun getProtocolsByGroup(groupId: String): List<Protocol> {
		return try {
			repo.getProtocolsByGroup(groupId).filterNotNull()
		} catch(e: Exception){
			throw AtomException(
				Errors.AtomErrorCodes._7032,
				Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032),
				e
			)
		}
	}

	@Throws(AtomException::class)
	override suspend fun getProtocolsByPackage(packageId: String): List<Protocol> {
		return try {
			repo.getProtocolsByPackage(packageId).filterNotNull()
		} catch(e: Exception){
			throw AtomException(
				Errors.AtomErrorCodes._7032,
				Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032),
				e
			)
		}
	}

	@Throws(AtomException::class)
	override suspend fun getProtocolsByPackageAndGroup(
		packageId: String,
		groupId: String
	): List<Protocol> {
		return try {
			repo.getProtocolsByPackageAndGroup(packageId, groupId).filterNotNull()
		} catch(e: Exception){
			throw AtomException(
				Errors.AtomErrorCodes._7032,
				Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032),
				e
			)
		}
	}
	/**
	 * Resolved through Koin on first access, so the DI module must provide IProtocolRepo before
	 * any method here runs.
	 */
	private val repo: IProtocolRepo by inject()

	@Throws(RepoException::class)
	override suspend fun saveOrUpdateProtocol(protocol: Protocol){
		repo.saveOrUpdateProtocol(protocol)
	}

	@Throws(RepoException::class)
	override suspend fun updateProtocol(protocols: List<Protocol>) {
		repo.updateProtocol(protocols)

	}

	/**
	 * Edits protocol.protocolSwitches in place and returns the same instance; only the switch
	 * collection changes.
	 */
	override suspend fun updateProtocolSwitch(protocolModelFromUpdateJson: ProtocolModel, protocol: Protocol):Protocol{

		protocolModelFromUpdateJson.protocolSwitches?.forEach { protocolModel ->
			if(protocolModel!=null){
				// toList() iterates over a snapshot of the nested switch models.
				protocolModel.protocolSwitches?.toList()?.forEach { switchModel ->

					if(switchModel.deleted){
						// The deletion check runs before the addition check. A switch flagged both
						// deleted and added is removed by name (e.g. all entries named "X") and
						// then appended again as a fresh load of "X".
						protocol.protocolSwitches?.removeAll { ps -> ps.protocol == switchModel.protocol }
					}

					if(switchModel.updated){
					}

					if(switchModel.added){
						switchModel.protocol?.let { switchName ->
							val switchProtocol = getProtocol(switchName)
							protocol.protocolSwitches?.add(switchProtocol)
						}
					}
				}
			}

		}

		return protocol
	}

	/**
	 * Applies attribute deltas to protocol in place, matching by master attribute id. Deletion is
	 * soft (active = false), and only the first match is changed by deletion or update.
	 */
	suspend fun applyCustomAttributes(
		model: ProtocolModel,
		protocol: Protocol,
		data: LocalData,
		isCloned : Boolean = false
	): Protocol {
		model.customAttributes
			?.toList()
			?.forEach { attributeModel ->
				if (attributeModel.deleted) {
					protocol.customAttributes
						?.find { attr -> attr?.masterCustomAttribute?.id == attributeModel.id }
						?.active = false
				}

				if (attributeModel.updated && attributeModel.id != null) {
					val customAttribute = protocol.customAttributes
						?.filter {
							it?.masterCustomAttribute?.id == attributeModel.id
						}
						?.firstOrNull()
					if (customAttribute != null) {
						customAttribute.value = attributeModel.value
					}
				}

				// With isCloned set, every payload attribute is appended as new, even one also
				// flagged deleted or updated. If data holds no master with that id, the new
				// attribute's masterCustomAttribute is null.
				if (attributeModel.added || isCloned) {

					val attribute = data.customAttributes
						?.find { attr -> attr?.id == attributeModel.id }

					val newCustomAtr = CustomAttribute().apply {
						masterCustomAttribute = attribute
						value = attributeModel.value
					}
					protocol.customAttributes?.add(newCustomAtr)
				}
			}
		return protocol
	}

	@Throws(RepoException::class)
	override suspend fun updateProtocol(protocols: List<Protocol>, database: Realm) {
		repo.updateProtocol(protocols, database)
	}

	@Throws(RepoException::class)
	override suspend fun updateProtocol(
		updatedJson: LocalDataModel,
		localData: LocalData,
		database: Realm
): LocalData {
		// Collects one mapped Protocol per valid payload entry, in payload order.
		val protocolInDb = arrayListOf<Protocol>()

		updatedJson?.protocols?.forEach { protocolModel ->

			if (protocolModel == null || protocolModel.protocol == null)
				return@forEach

			val protocol = ObjectMapper.protocolMapper.bpcToCore(protocolModel, CycleAvoidingMappingContext())

			try {
				// Switch and attribute changes below are applied to the loaded instance dbProtocol
				// and copied onto the mapped payload object, which is what the repository receives.
				val dbProtocol = getProtocol(protocolModel.protocol!!, false, database)

				if (protocol != null) {
					// Only updated entries take switches, attributes, port and multiport from the
					// stored copy and payload. A null isMultiport becomes false.
					if (protocolModel.updated) {
						protocol.protocolSwitches = updateProtocolSwitch(protocolModel, dbProtocol).protocolSwitches
						protocol.customAttributes = applyCustomAttributes(protocolModel, dbProtocol, localData).customAttributes
						protocol.defaultPortNumber = protocolModel.defaultPortNumber
						protocol.isMultiport = protocolModel.isMultiport ?: false
					}

					// Deletion only clears active, so a deleted entry is still written in the
					// batch.
					if (protocolModel.deleted) {
						protocol.active = false
					}
				}
			} catch (e: Exception) {
				// Protocol could not be loaded: attach master attributes from the update payload
				val customAttributes = arrayListOf<CustomAttribute>()
				protocolModel.customAttributes?.forEach { custom ->
					val customAtr =
						custom?.let { ObjectMapper.customAttributeMapper.bpcToCore(it, CycleAvoidingMappingContext()) }
					if (custom != null && custom.id != null) {
						val mcus = updatedJson.customAttributes?.find { it?.id == custom.id }

						customAtr?.apply {
							masterCustomAttribute =
								mcus?.let { ObjectMapper.masterCustomAttributeMapper.bpcToCore(it, CycleAvoidingMappingContext()) }
						}
					}
					customAtr?.let { customAttributes.add(it) }
				}
				protocol?.customAttributes = customAttributes
			}
			protocolInDb.add(protocol)
		}

		// Assigned even when the list is empty, so a payload with no valid protocols leaves
		// localData.protocols empty.
		localData.protocols = protocolInDb

		// The repository write and cache marking happen only for a non-empty batch. A
		// RepoException from the write propagates to the caller.
		if (protocolInDb.size > 0) {
			updateProtocol(protocolInDb, database)
			cachedItems.add(Protocol::class.java)
		}
		return localData
	}

	@Throws(RepoException::class)
	override suspend fun updateProtocol(
		updatedJson: LocalDataModel,
		localData: LocalData
): LocalData {
		val protocolInDb = arrayListOf<Protocol>()

		updatedJson?.protocols?.forEach { protocolModel ->

			if (protocolModel == null || protocolModel.protocol == null)
				return@forEach

			val protocol = ObjectMapper.protocolMapper.bpcToCore(protocolModel, CycleAvoidingMappingContext())

			try {
				val dbProtocol = getProtocol(protocolModel.protocol!!, false)

				if (protocol != null) {
					if (protocolModel.updated) {
						protocol.protocolSwitches = updateProtocolSwitch(protocolModel, dbProtocol).protocolSwitches
						protocol.customAttributes = applyCustomAttributes(protocolModel, dbProtocol, localData).customAttributes
						protocol.defaultPortNumber = protocolModel.defaultPortNumber
						protocol.isMultiport = protocolModel.isMultiport ?: false
					}

					if (protocolModel.deleted) {
						protocol.active = false
					}
				}
			} catch (e: Exception) {
				// Protocol could not be loaded: attach master attributes from the update payload
				val customAttributes = arrayListOf<CustomAttribute>()
				protocolModel.customAttributes?.forEach { custom ->
					val customAtr =
						custom?.let { ObjectMapper.customAttributeMapper.bpcToCore(it, CycleAvoidingMappingContext()) }
					if (custom != null && custom.id != null) {
						val mcus = updatedJson.customAttributes?.find { it?.id == custom.id }

						customAtr?.apply {
							masterCustomAttribute =
								mcus?.let { ObjectMapper.masterCustomAttributeMapper.bpcToCore(it, CycleAvoidingMappingContext()) }
						}
					}
					customAtr?.let { customAttributes.add(it) }
				}
				protocol?.customAttributes = customAttributes
			}
			protocolInDb.add(protocol)
		}

		localData.protocols = protocolInDb

		if (protocolInDb.size > 0) {
			// Calls the single-argument updateProtocol overload, which forwards the whole batch to
			// the repository.
			updateProtocol(protocolInDb)
			cachedItems.add(Protocol::class.java)
		}
		return localData
	}

}
