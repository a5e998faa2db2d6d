/*
 * Realm row tying one City to a Dns and a Protocol, with an active flag that starts true, a
 * configuration version, an optional port and a multiport flag. The city field and
 * City.cityProtocolDns are separate links that Realm does not keep in step.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmObject

open class CityProtocolDns   : RealmObject()
{
    /**
     * A plain field, not a primary key, so Realm accepts several rows that share one id.
     */
    private var id: String? = null
    private var configurationVersion: String? = null
    private var active: Boolean = true
    private var multiportEnabled: Boolean? = null
    private var portNumber: Int? = null
    private var dns: Dns? = null
    private var protocol: Protocol? = null
    private var city: City? = null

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

    fun getCity(): City? = city

    fun setCity(value: City?) { city = value }
}
