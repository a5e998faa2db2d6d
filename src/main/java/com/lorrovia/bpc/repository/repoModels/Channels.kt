/*
 * Realm-persisted channel record with a nullable numeric id and name, an active flag that starts
 * true, and link lists to Protocol, CustomAttributes and ChannelsProtocolDns rows, each read and
 * written through its own getter and setter pair.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Kept open so Realm can generate its proxy subclass; on a managed instance each setter must run
 * inside a write transaction.
 */
open class Channels  : RealmObject()
{
    private var id: Int? = null
    private var name: String? = null
    private var active: Boolean = true
    private var protocols: RealmList<Protocol>? = RealmList<Protocol>()
    /**
     * Unlike the other two lists, this one starts as null, so getCustomAttributes returns null
     * until a list is set.
     */
    private var customAttributes: RealmList<CustomAttributes>? = null
    private var channelProtocolDns: RealmList<ChannelsProtocolDns> = RealmList<ChannelsProtocolDns>()

    fun getId(): Int? = id

    fun setId(value: Int?) { id = value }

    fun getName(): String? = name

    fun setName(value: String?) { name = value }

    fun getActive(): Boolean = active

    fun setActive(value: Boolean) { active = value }

    fun getProtocols(): RealmList<Protocol>? = protocols

    fun setProtocols(value: RealmList<Protocol>?) { protocols = value }

    fun getCustomAttributes(): RealmList<CustomAttributes>? = customAttributes

    fun setCustomAttributes(value: RealmList<CustomAttributes>?) { customAttributes = value }

    fun getChannelProtocolDns(): RealmList<ChannelsProtocolDns> = channelProtocolDns

    fun setChannelProtocolDns(value: RealmList<ChannelsProtocolDns>) { channelProtocolDns = value }
}
