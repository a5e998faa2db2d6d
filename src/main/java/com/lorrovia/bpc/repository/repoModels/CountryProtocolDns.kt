/*
 * Realm row linking one Country to a Dns and a Protocol, carrying its own active flag (true by
 * default), configuration version, optional port number and nullable multiport flag. Country keeps
 * these rows in countryProtocolDns and each row points back through country; the two links are set
 * independently.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmObject

open class CountryProtocolDns : RealmObject()
{
    private var id: String? = null
    private var configurationVersion: String? = null
    private var active: Boolean = true
    /**
     * Nullable, so an unset value reads as null rather than false, and callers must decide how to
     * treat it.
     */
    private var multiportEnabled: Boolean? = null
    private var portNumber: Int? = null
    private var dns: Dns? = null
    private var protocol: Protocol? = null
    private var country: Country? = null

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

    fun getCountry(): Country? = country

    fun setCountry(value: Country?) { country = value }
}
