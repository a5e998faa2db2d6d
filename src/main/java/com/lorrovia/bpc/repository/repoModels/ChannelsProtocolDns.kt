/*
 * Realm row tying one Channels entry to a Dns and a Protocol, with its own active flag,
 * configuration version, optional port number and multiport flag. It points back to its channel
 * through a plain field, while Channels lists these rows in channelProtocolDns; Realm keeps the
 * two links separate, so code that adds a row has to set both.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ChannelsProtocolDns  : RealmObject()
{
    /**
     * As primary key, at most one row may hold a given id; copyToRealm throws on a duplicate,
     * while copyToRealmOrUpdate overwrites the existing row.
     */
    @PrimaryKey
    private var id: String? = null
    private var configurationVersion: String? = null
    private var active: Boolean = true
    /**
     * Boxed, so a value that was never set reads as null rather than false.
     */
    private var multiportEnabled: Boolean? = null
    private var portNumber: Int? = null
    private var dns: Dns? = null
    private var protocol: Protocol? = null
    private var channel: Channels? = null

    fun getId(): String? = id

    fun setId(value: String?) { id = value }

    fun getConfigurationVersion(): String? = configurationVersion

    fun setConfigurationVersion(value: String?) { configurationVersion = value }

    fun getActive(): Boolean = active

    fun setActive(value: Boolean) { active = value }

    fun getMultiportEnabled(): Boolean? = multiportEnabled

    fun setMultiportEnabled(value: Boolean?) { multiportEnabled = value }

    fun getPortNumber(): Int? = portNumber

    fun setPortNumber(value: Int?) { portNumber = value }

    fun getDns(): Dns? = dns

    fun setDns(value: Dns?) { dns = value }

    fun getProtocol(): Protocol? = protocol

    fun setProtocol(value: Protocol?) { protocol = value }

    fun getChannel(): Channels? = channel

    fun setChannel(value: Channels?) { channel = value }
}
