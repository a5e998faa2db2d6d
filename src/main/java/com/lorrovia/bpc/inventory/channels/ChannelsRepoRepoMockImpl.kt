/*
 * Keeps channels in memory, reading the inventoryData inherited from BaseMockRepository. The Realm
 * overloads ignore their database argument and behave like the plain versions.
 */
package com.lorrovia.bpc.inventory.channels

import com.lorrovia.bpc.repository.BaseMockRepository
import com.lorrovia.core.models.Channel
import com.garvefen.core.iRepo.IChannelsRepo
import io.realm.Realm

/**
 * Serves channels from inventoryData. Updates and the two protocol deletes do nothing.
 */
class ChannelsRepoRepoMockImpl : BaseMockRepository(), IChannelsRepo {
    override suspend fun deleteProtocol(protocol: String) {
    }

    override suspend fun deleteProtocolByChannel(channelId: Int, protocol: String) {
    }

    override suspend fun deleteProtocolDns(protocol: String, dns: Int) {
        TODO("not implemented")
    }

    /**
     * first throws NoSuchElementException when no channel has the id. A null channel list fails
     * earlier, at !!.
     */
    override suspend fun getChannel(id: Int): Channel = inventoryData.channels!!.first {
        it.id == id
    }

    override suspend fun getChannelsByGroup(groupId: String): List<Channel> {
        TODO("not implemented")
    }

    /**
     * Hands back the inventoryData list itself, so callers see later changes to it.
     */
    override suspend fun getChannels(): List<Channel> = inventoryData.channels!!

    override suspend fun getChannelsByPackage(packageId: String): List<Channel> {
        TODO("not implemented")
    }

    override suspend fun getChannelsByPackageAndGroup(
        packageId: String,
        groupId: String
    ): List<Channel> {
        TODO("not implemented")
    }

    override suspend fun getChannelsByPackageAndProtocol(
        packageId: String,
        protocol: String
    ): List<Channel> {
        TODO("not implemented")
    }

    override suspend fun getChannelsByProtocol(protocol: String): List<Channel> {
        TODO("not implemented")
    }

    override suspend fun updateChannels(channels: List<Channel?>) {
    }

    /**
     * Same lookup as the plain overload, so the database is never touched.
     */
    override suspend fun getChannel(id: Int, database: Realm): Channel = inventoryData.channels!!.first {
        it.id == id
    }

    override suspend fun updateChannels(channels: List<Channel?>, database: Realm) {
    }
}
