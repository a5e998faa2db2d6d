/*
 * Declares a Realm-backed store of Channel records: lookups by id, package, group and protocol,
 * bulk updates, and removal of protocol entries. getChannel and updateChannels each have an
 * overload taking a caller-supplied Realm. List results hold nullable elements, so callers filter
 * nulls before use.
 */
package com.garvefen.core.iRepo

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Channel
import io.realm.Realm

interface IChannelsRepo {
    /**
     * Nullable result; the overload below reads through the given Realm instead.
     */
    suspend fun getChannel(id: Int): Channel?

    suspend fun getChannel(
        id: Int,
        database: Realm
    ): Channel?

    @Throws(RepoException::class)
    suspend fun getChannels(): List<Channel?>
    /**
     * Realm instances are bound to the thread that opened them, so the passed database must be
     * valid on the thread this suspend call runs on.
     */
    @Throws(RepoException::class)
    suspend fun updateChannels(
        channels: List<Channel?>,
        database: Realm
    )

    @Throws(RepoException::class)
    suspend fun updateChannels(channels: List<Channel?>)

    suspend fun getChannelsByPackage(packageId: String): List<Channel?>

    /**
     * Takes only a protocol name, whereas deleteProtocolByChannel narrows the removal to one
     * channel id.
     */
    suspend fun deleteProtocol(protocol: String)

    suspend fun deleteProtocolByChannel(
        channelId: Int,
        protocol: String
    )

    /**
     * Narrows the removal by an Int dns id as well as by the protocol.
     */
    suspend fun deleteProtocolDns(
        protocol: String,
        dns: Int
    )

    @Throws(RepoException::class)
    suspend fun getChannelsByProtocol(protocol: String): List<Channel?>


    suspend fun getChannelsByGroup(groupId: String): List<Channel?>

    @Throws(RepoException::class)
    suspend fun getChannelsByPackageAndProtocol(packageId: String, protocol: String): List<Channel?>

    /**
     * The only channel query returning a nullable list, so callers must handle null as well as an
     * empty list.
     */
    suspend fun getChannelsByPackageAndGroup(packageId: String, groupId: String):List<Channel?>?

}
