/*
 * Declares Channel reads filtered by package, group, protocol or a pair of these, and protocol
 * removal either everywhere or for one channel. Updates either merge a LocalDataModel into a
 * LocalData or take a ready Channel list. Most reads and updates come in pairs, where one overload
 * takes an explicit Realm so the caller chooses the database instance.
 */
package com.garvefen.core.iService

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Channel
import com.lorrovia.core.models.LocalData
import com.garvefen.core.models.LocalDataModel
import io.realm.Realm

interface IChannelsService {
    @Throws(AtomException::class)
    suspend fun getChannelsByPackageAndProtocol(packageId: String, protocol: String): List<Channel>
    @Throws(AtomException::class)
    suspend fun getChannelsByPackageAndGroup(packageId: String, groupId: String): List<Channel>
    @Throws(AtomException::class)
    suspend fun getChannelsByProtocol(protocol: String): List<Channel>
    @Throws(AtomException::class)
    suspend fun getChannelsByGroup(groupId: String): List<Channel>
    @Throws(AtomException::class)
    suspend fun getChannelsByPackage(packageId: String): List<Channel>
    suspend fun deleteProtocol(protocol: String)
    suspend fun deleteProtocolByChannel(channelId: Int, protocol: String)
    /**
     * This Realm overload may return null, but the overload without a Realm is declared non-null,
     * so it must yield a Channel or throw.
     */
    @Throws(AtomException::class)
    suspend fun getChannel(id: Int, database: Realm): Channel?
    suspend fun getChannel(id: Int): Channel
    /**
     * Null is allowed here as well as an empty list, so callers must handle both.
     */
    @Throws(AtomException::class)
    suspend fun getChannels(): List<Channel>?
    @Throws(RepoException::class)
    suspend fun updateChannels(updatedJson: LocalDataModel, localData: LocalData, database: Realm): LocalData
    @Throws(RepoException::class)
    suspend fun updateChannels(updatedJson: LocalDataModel, localData: LocalData): LocalData
    /**
     * The list overloads return nothing. All four updateChannels overloads declare RepoException,
     * while the annotated reads declare AtomException.
     */
    @Throws(RepoException::class)
    suspend fun updateChannels(channels: List<Channel>, database: Realm)
    @Throws(RepoException::class)
    suspend fun updateChannels(channels: List<Channel>)
}
