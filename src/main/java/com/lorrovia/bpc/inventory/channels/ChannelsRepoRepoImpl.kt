/*
 * Reads and writes channel records through BaseRepository queries, each built as a QueryDataModel
 * of field path, operation, value and record class. Read methods turn stored Channels or Group
 * records into core Channel objects via ObjectMapper, giving each mapping a fresh
 * CycleAvoidingMappingContext. Package lookups go through an injected IPackagesRepo. Combined
 * filters intersect the results of two single-filter lookups. Overloads taking a Realm run the
 * same work against a caller-supplied database.
 */
package com.lorrovia.bpc.inventory.channels

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.bpc.repository.repoModels.Channels
import com.lorrovia.bpc.repository.repoModels.ChannelsProtocolDns
import com.lorrovia.bpc.repository.repoModels.Group
import com.lorrovia.bpc.repository.repoModels.QueryDataModel
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Channel
import com.garvefen.core.errors.Errors
import com.garvefen.core.helper.DbOperations
import com.garvefen.core.iRepo.IChannelsRepo
import com.garvefen.core.iRepo.IPackagesRepo
import io.realm.Realm
import org.koin.core.component.inject

class ChannelsRepoRepoImpl : BaseRepository(), IChannelsRepo {
    private val packagesRepo: IPackagesRepo by inject()

    /**
     * Removes every ChannelsProtocolDns row whose nested protocol.protocol equals the argument,
     * whatever channel it belongs to.
     */
    override suspend fun deleteProtocol(protocol: String) =
        deleteAll(
            QueryDataModel(
                "protocol.protocol",
                DbOperations.EQUAL_TO,
                protocol,
                ChannelsProtocolDns::class.java
            )
        )

    /**
     * Rows are keyed by channel id and protocol joined with an underscore, so channel 7 with
     * protocol "abc" targets id "7_abc".
     */
    override suspend fun deleteProtocolByChannel(channelId: Int, protocol: String) =
        deleteAll(
            QueryDataModel(
                "id",
                DbOperations.EQUAL_TO,
                "${channelId}_${protocol}",
                ChannelsProtocolDns::class.java
            )
        )

    override suspend fun deleteProtocolDns(protocol: String, dns: Int) {
    }

    override suspend fun getChannel(id: Int): Channel =
        ObjectMapper.channelMapper.fromRepo(
            find(QueryDataModel("id", DbOperations.EQUAL_TO, id, Channels::class.java)),
            CycleAvoidingMappingContext()
        )


    override suspend fun getChannels(): List<Channel> =
        findAll(QueryDataModel(null, null, null, Channels::class.java)).map {
            ObjectMapper.channelMapper.fromRepo(
                it,
                CycleAvoidingMappingContext()
            )
        }.toList()

    /**
     * Goes through the Group record, mapping it and taking its channel list. A null list counts as
     * empty and null entries are dropped.
     */
    override suspend fun getChannelsByGroup(groupId: String): List<Channel> =
        (ObjectMapper.groupMapper.fromRepo(
            find(QueryDataModel("id", DbOperations.EQUAL_TO, groupId, Group::class.java)),
            CycleAvoidingMappingContext()
        ).channels ?: emptyList()).filterNotNull().toList()

    /**
     * A missing package or a null channel list yields an empty list rather than an error.
     */
    override suspend fun getChannelsByPackage(packageId: String): List<Channel> {
        return (packagesRepo.getPackage(packageId)?.channels ?: emptyList()).filterNotNull().toList()
    }

    /**
     * intersect keeps the package-side order and drops duplicates. It relies on Channel equality,
     * so a channel is kept only if both lookups produce equal objects.
     */
    override suspend fun getChannelsByPackageAndGroup(
        packageId: String,
        groupId: String
    ): List<Channel> =
        getChannelsByPackage(packageId).intersect(getChannelsByGroup(groupId)).toList()

    override suspend fun getChannelsByPackageAndProtocol(
        packageId: String,
        protocol: String
    ): List<Channel> {
        val protocolChannels = getChannelsByProtocol(protocol)
        return getChannelsByPackage(packageId).intersect(protocolChannels).toList()
    }

    /**
     * Matches on the nested protocols collection of Channels records, whereas deleteProtocol
     * queries ChannelsProtocolDns rows.
     */
    override suspend fun getChannelsByProtocol(protocol: String): List<Channel> =
        findAll(
            QueryDataModel(
                "protocols.protocol",
                DbOperations.EQUAL_TO,
                protocol,
                Channels::class.java
            )
        ).map { ObjectMapper.channelMapper.fromRepo(it, CycleAvoidingMappingContext()) }.toList()

    @Throws(RepoException::class)
    override suspend fun updateChannels(channels: List<Channel?>) {
        try {
            val channels = channels.map {
                // A null element fails at !!, and that error, like any insertAll failure, is
                // rethrown as RepoException with code _3001.
                ObjectMapper.channelMapper.coreToRepo(it!!, CycleAvoidingMappingContext())
            }.toList()
            insertAll(channels)
        } catch (e: java.lang.Exception) {
            throw RepoException(Errors.RepoErrorCodes._3001, e)
        }
    }

    //************************************************< transactional >****************************************************************
    override suspend fun getChannel(id: Int, database: Realm): Channel =
        ObjectMapper.channelMapper.fromRepo(
            find(
                QueryDataModel("id", DbOperations.EQUAL_TO, id, Channels::class.java),
                database = database
            ),
            CycleAvoidingMappingContext()
        )

    @Throws(RepoException::class)
    override suspend fun updateChannels(channels: List<Channel?>, database: Realm) {
        try {
            val chanels = channels.map {
                ObjectMapper.channelMapper.coreToRepo(it!!, CycleAvoidingMappingContext())
            }.toList()
            insertAll(chanels, database = database)
        } catch (e: java.lang.Exception) {
            // The caller-supplied database is closed before rethrowing, so a failed write leaves
            // it closed.
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3001, e)
        }
    }
    //************************************************</ transactional >****************************************************************
}
