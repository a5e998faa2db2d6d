/*
 * Wraps the channels repository and applies change sets from a LocalDataModel to stored channels.
 * Read methods turn any failure into an AtomException: code _7031 for a single channel, including
 * a missing one, and _7032 for lists, with null entries dropped. Each updateChannels overload that
 * takes a LocalDataModel walks the model's channels and builds a list of changed Channel objects.
 * It marks deleted ones inactive, patches updated ones in place through updateChannelProtocolDns
 * and updateCustomAttribute, and builds added ones from scratch. It then stores the list on
 * localData, writes it through the repository and records Channel in cachedItems. The Realm
 * overloads read and write through the given database; the others call the repository without one.
 */
package com.lorrovia.bpc.inventory.channels

import com.lorrovia.bpc.BaseService
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Channel
import com.lorrovia.core.models.ChannelProtocolDns
import com.lorrovia.core.models.CustomAttribute
import com.lorrovia.core.models.LocalData
import com.garvefen.core.errors.Errors
import com.garvefen.core.iRepo.IChannelsRepo
import com.garvefen.core.iService.IChannelsService
import com.garvefen.core.iService.ICustomAttributesService
import com.garvefen.core.iService.IDnsService
import com.garvefen.core.iService.IProtocolService
import com.garvefen.core.models.ChannelsModel
import com.garvefen.core.models.LocalDataModel
import com.garvefen.core.models.ProtocolDnsModel
import com.garvefen.core.models.ServerProtocolModel
import io.realm.Realm

class ChannelsServiceImpl : BaseService(), IChannelsService {
    /**
     * Each dependency is a Koin lazy delegate, so it is resolved on first use rather than when the
     * service is constructed.
     */
    private val dnsService: IDnsService by getKoin().inject()
    private val protocolService: IProtocolService by getKoin().inject()
    private val customAttributesService: ICustomAttributesService by getKoin().inject()
    private val channelsRepo: IChannelsRepo by getKoin().inject()

    /**
     * Pure pass-through: repository exceptions reach the caller unwrapped, unlike the read methods
     * below.
     */
    override suspend fun deleteProtocol(protocol: String) {
        channelsRepo.deleteProtocol(protocol)
    }

    /**
     * Called by updateChannelProtocolDns when a protocol entry is flagged deleted, so the removal
     * reaches storage as well as the in-memory lists.
     */
    override suspend fun deleteProtocolByChannel(channelId: Int, protocol: String) {
        channelsRepo.deleteProtocolByChannel(channelId, protocol)
    }

    /**
     * The !! turns a null repository result into a NullPointerException, which the catch rewraps
     * like any other failure as _7031, so callers never receive null.
     */
    @Throws(AtomException::class)
    override suspend fun getChannel(id: Int, database: Realm): Channel {
        return try {
            channelsRepo.getChannel(id, database)!!
        } catch (exception: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7031,
                Errors.getAtomErrorMessage(
                    Errors.AtomErrorCodes._7031
                ), exception
            )
        }
    }

    /**
     * Same contract as the Realm overload; the Realm-less updateChannels uses it to load channels.
     */
    override suspend fun getChannel(id: Int): Channel {
        return try {
            channelsRepo.getChannel(id)!!
        } catch (exception: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7031,
                Errors.getAtomErrorMessage(
                    Errors.AtomErrorCodes._7031
                ), exception
            )
        }
    }

    /**
     * Null elements are filtered out, so an empty list means no stored channels, while any
     * repository failure becomes _7032.
     */
    @Throws(AtomException::class)
    override suspend fun getChannels(): List<Channel> {
        return try {
            channelsRepo.getChannels().filterNotNull()
        } catch (exception: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7032,
                Errors.getAtomErrorMessage(
                    Errors.AtomErrorCodes._7032
                ), exception
            )
        }
    }

    @Throws(AtomException::class)
    override suspend fun getChannelsByGroup(groupId: String): List<Channel> {
        return try {
            channelsRepo.getChannelsByGroup(groupId).filterNotNull()
        } catch (exception: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7032,
                Errors.getAtomErrorMessage(
                    Errors.AtomErrorCodes._7032
                ), exception
            )
        }
    }

    @Throws(AtomException::class)
    override suspend fun getChannelsByPackage(packageId: String): List<Channel> {
        return try {
            channelsRepo.getChannelsByPackage(packageId).filterNotNull()
        } catch (exception: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7032,
                Errors.getAtomErrorMessage(
                    Errors.AtomErrorCodes._7032
                ), exception
            )
        }
    }

    /**
     * Unlike the other list methods, orEmpty() maps a null repository result to an empty list
     * instead of letting it fail into _7032.
     */
    @Throws(AtomException::class)
    override suspend fun getChannelsByPackageAndGroup(
        packageId: String,
        groupId: String
    ): List<Channel> {
        return try {
            channelsRepo.getChannelsByPackageAndGroup(packageId, groupId).orEmpty().filterNotNull()
        } catch (exception: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7032,
                Errors.getAtomErrorMessage(
                    Errors.AtomErrorCodes._7032
                ), exception
            )
        }
    }

    @Throws(AtomException::class)
    override suspend fun getChannelsByPackageAndProtocol(
        packageId: String,
        protocol: String
    ): List<Channel> {
        return try {
            channelsRepo.getChannelsByPackageAndProtocol(packageId, protocol).filterNotNull()
        } catch (exception: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7032,
                Errors.getAtomErrorMessage(
                    Errors.AtomErrorCodes._7032
                ), exception
            )
        }
    }

    @Throws(AtomException::class)
    override suspend fun getChannelsByProtocol(protocol: String): List<Channel> {
        return try {
            channelsRepo.getChannelsByProtocol(protocol).filterNotNull()
        } catch (exception: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7032,
                Errors.getAtomErrorMessage(
                    Errors.AtomErrorCodes._7032
                ), exception
            )
        }
    }

    /**
     * Writes through the given Realm; RepoException propagates unwrapped.
     */
    @Throws(RepoException::class)
    override suspend fun updateChannels(
        channels: List<Channel>,
        database: Realm
    ) {
        channelsRepo.updateChannels(channels, database)
    }

    @Throws(RepoException::class)
    override suspend fun updateChannels(
        updatedJson: LocalDataModel,
        localData: LocalData,
        database: Realm
    ): LocalData {
        // The deleted, updated and added flags are checked independently, so one model entry with
        // several flags set contributes one Channel per flag.
        val channels = mutableListOf<Channel>()
        updatedJson?.channels?.forEach {
            // Entries without an id are skipped before any flag is examined.
            if (it?.id == null) {
                return@forEach
            }
            val channelId = it.id?.toInt() ?: return@forEach
            // The deactivated channel is added to the list so that it is written below.
            if (it.deleted) {
                try {
                    val channel = getChannel(channelId, database)
                    channel.active = false
                    channels.add(channel)
                } catch (exception: Exception) {
                    // a channel that cannot be loaded is skipped silently
                }
            }
            // Updated channels are patched with forced left false, so only protocols, DNS entries
            // and attributes flagged added in the model are appended.
            if (it.updated) {
                try {
                    val channel = getChannel(channelId, database)
                    channel.name = it.name
                    updateChannelProtocolDns(it, channel)
                    updateCustomAttribute(it, channel)
                    channels.add(channel)
                } catch (ex: Exception) {
                    // a channel that cannot be loaded is skipped silently
                }
            }
            // No try here, so a failure while building links or attributes for a new channel
            // propagates out of updateChannels. forced=true makes every protocol and attribute in
            // the model count as added.
            if (it.added) {
                val channel = Channel()
                channel.id = channelId
                channel.name = it.name
                updateChannelProtocolDns(it, channel, true)
                updateCustomAttribute(it, channel, true)
                channels.add(channel)
            }
        }
        // localData.channels is replaced by just the channels touched by this change set, even
        // when that list is empty.
        localData.channels = channels

        // The write and the cachedItems entry happen only when something changed. For example, two
        // deleted entries and one added entry give three channels in a single write.
        if (channels.size > 0) {
            updateChannels(channels, database)
            cachedItems.add(Channel::class.java)
        }
        return localData
    }

    @Throws(RepoException::class)
    override suspend fun updateChannels(channels: List<Channel>) {
        channelsRepo.updateChannels(channels)
    }

    @Throws(RepoException::class)
    override suspend fun updateChannels(updatedJson: LocalDataModel, localData: LocalData): LocalData {
        // Same flow as the Realm overload, but channels are loaded and written without a database.
        // Load failures are printed rather than ignored with no output.
        val channels = mutableListOf<Channel>()
        updatedJson?.channels?.forEach {
            if (it?.id == null) {
                return@forEach
            }
            val channelId = it.id?.toInt() ?: return@forEach
            if (it.deleted) {
                try {
                    val channel = getChannel(channelId)
                    channel.active = false
                    channels.add(channel)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            if (it.updated) {
                try {
                    val channel = getChannel(channelId)
                    channel.name = it.name
                    updateChannelProtocolDns(it, channel)
                    updateCustomAttribute(it, channel)
                    channels.add(channel)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            if (it.added) {
                val channel = Channel()
                channel.id = channelId
                channel.name = it.name
                updateChannelProtocolDns(it, channel, true)
                updateCustomAttribute(it, channel, true)
                channels.add(channel)
            }
        }
        localData.channels = channels

        if (channels.size > 0) {
            updateChannels(channels)
            cachedItems.add(Channel::class.java)
        }
        return localData
    }

    /**
     * Mutates channel in place and returns it; a null protocols list leaves it untouched. Within
     * the loop, model names the protocol entry, shadowing the parameter.
     */
    suspend fun updateChannelProtocolDns(model: ChannelsModel, channel: Channel?, forced: Boolean = false): Channel? {
        val protocols = model.protocols

        if (protocols == null) {
            return channel
        } else {
            for (model in protocols) {
                if (model.deleted) {
                    // Matching is by protocol name, so every DNS link of that protocol is removed
                    // from the channel.
                    channel?.channelProtocolDns?.removeAll { it?.protocol?.protocol == model.protocol }
                    channel?.protocols?.removeAll { it.protocol == model.protocol }
                    val protocol = model.protocol
                    if (protocol != null && channel != null) {
                        // The stored link is deleted only when both a protocol name and a channel
                        // are present.
                        deleteProtocolByChannel(channelId = channel.id, protocol = protocol)
                    }
                }
                if (model.updated) {
                    model.protocolDns?.forEach {
                        // Picks the first link matching both protocol name and DNS id. When none
                        // matches, updated and deleted flags on this DNS entry have no effect.
                        var protocolDns = channel?.channelProtocolDns?.filter { cpd -> cpd?.protocol?.protocol == model.protocol && cpd?.dns?.id == it.dnsId }?.firstOrNull()
                        if (it.updated && protocolDns != null) {
                            protocolDns.configurationVersion = it.configurationVersion
                            protocolDns.multiportEnabled = it.multiportEnabled
                            protocolDns.portNumber = it.portNumber
                        }
                        if (it.deleted && protocolDns != null) {
                            // A deleted DNS entry only deactivates its link, whereas a deleted
                            // protocol removes its links outright.
                            protocolDns.active = false
                        }
                        // An entry is appended without checking for one already matching. When the
                        // protocol itself is added or forced, its DNS entries come from
                        // addProtocolDns below instead.
                        if (it.added && !model.added && !forced) {
                            val dnsId = it.dnsId
                            if (dnsId != null) {
                                val protocol = model.protocol
                                if (protocol != null && channel != null) {
                                    channel.channelProtocolDns?.add(getProtocolDnsObject(it, dnsId.toInt(), protocol, channel))
                                }
                            }
                        }
                    }
                }

                // Appends a link for every DNS entry of the protocol, whatever the DNS entries'
                // own flags.
                if ((model.added || forced) && channel != null) {
                    channel.channelProtocolDns?.addAll(addProtocolDns(model, channel = channel))
                }
            }
        }
        return channel
    }

    /**
     * Builds one link from the DNS looked up by id and the protocol looked up by name. The entry
     * points back to the channel, but the caller must add it to channelProtocolDns.
     */
    suspend fun getProtocolDnsObject(it: ProtocolDnsModel, dnsId: Int, protocolName: String, channel: Channel?): ChannelProtocolDns {
        val protocolDns = ChannelProtocolDns()
        val dns = dnsService.getDns(dnsId)
        val protocol = protocolService.getProtocol(protocolName, false)
        protocolDns.protocol = protocol
        // The protocol is added only if the channel does not already list it. It throws if
        // getProtocol returns null.
        if (channel?.protocols?.none { p -> p.protocol == protocol?.protocol } != false) {
            channel?.protocols?.add(protocol!!)
        }
        // dnsService.getDns's result is stored as returned, so the link's dns may be whatever that
        // lookup yields for an unknown id.
        protocolDns.dns = dns
        protocolDns.channel = channel
        protocolDns.multiportEnabled = it.multiportEnabled
        protocolDns.configurationVersion = it.configurationVersion
        protocolDns.portNumber = it.portNumber
        return protocolDns
    }

    /**
     * Returns the new links without attaching them. Entries lacking a dnsId, or a protocol without
     * a name, are skipped, and a null protocolDns list yields an empty result.
     */
    suspend fun addProtocolDns(protocol: ServerProtocolModel, channel: Channel?): MutableList<ChannelProtocolDns> {
        val protocolDnsList = mutableListOf<ChannelProtocolDns>()

        val protocolDns = protocol.protocolDns ?: return protocolDnsList
        protocolDns.forEach {
            val dnsId = it.dnsId ?: return@forEach
            val protocolName = protocol.protocol ?: return@forEach

            protocolDnsList.add(getProtocolDnsObject(it, dnsId.toInt(), protocolName, channel))
        }
        return protocolDnsList
    }

    /**
     * Matches model attributes to the channel's by master attribute id. For example, forced with
     * one model attribute (id 5, value x) appends one CustomAttribute whose master is attribute 5
     * and whose value is x.
     */
    suspend fun updateCustomAttribute(model: ChannelsModel, channel: Channel?, forced: Boolean = false): Channel? {
        val customAttributes = model.customAttributes ?: return channel
        customAttributes.filterNotNull().forEach {
            if (it.updated) {
                // Only the first matching attribute gets the new value; further matches keep
                // theirs.
                channel?.customAttributes?.filter { ca -> ca?.masterCustomAttribute?.id == it.id }?.run {
                    this.firstOrNull()?.value = it.value
                }
            }
            if (it.deleted) {
                // Every attribute with that master id is removed, not just the first.
                channel?.customAttributes?.removeAll { ca -> ca?.masterCustomAttribute?.id == it.id }
            }
            // With forced, an entry flagged updated or deleted is still appended as a new
            // attribute after that step runs.
            if (it.added || forced) {
                // Entries without an id are never appended, since the master attribute is fetched
                // by that id.
                it.id?.let { id ->
                    val customAttribute = CustomAttribute()
                    val customAttributeMaster = customAttributesService.getMasterCustomAttribute(id)
                    customAttribute.masterCustomAttribute = customAttributeMaster
                    customAttribute.value = it.value
                    channel?.customAttributes?.add(customAttribute)
                }
            }
        }
        return channel
    }
}
