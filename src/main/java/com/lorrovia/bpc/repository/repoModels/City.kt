/*
 * Realm record for a city: a nullable id and name, a country string, an active flag that starts
 * true, link lists to protocols, data centers, custom attributes, features and CityProtocolDns
 * rows, and a list of plain feature strings. Every list starts empty rather than null, yet all
 * list getters except getCityProtocolDns are typed nullable, so callers still have to null-check
 * them.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmList
import io.realm.RealmObject

open class City   : RealmObject()
{
    private var id: Int? = null
    private var name: String? = null
    private var active: Boolean = true
    private var protocols: RealmList<Protocol>? = RealmList<Protocol>()
    private var dataCenters: RealmList<DataCenter>? = RealmList<DataCenter>()
    private var customAttributes: RealmList<CustomAttributes>? = RealmList<CustomAttributes>()
    /**
     * Holds the country as a bare string rather than a link to a Country row; nothing here checks
     * it against Country.country.
     */
    private var country: String? = null
    private var supportedFeatures: RealmList<String>? = RealmList<String>()
    private var features: RealmList<Feature>? = RealmList<Feature>()
    private var cityProtocolDns: RealmList<CityProtocolDns> = RealmList<CityProtocolDns>()

    fun getId(): Int? = id

    fun setId(value: Int?) { id = value }

    fun getName(): String? = name

    fun setName(value: String?) { name = value }

    fun getActive(): Boolean = active

    fun setActive(value: Boolean) { active = value }

    fun getProtocols(): RealmList<Protocol>? = protocols

    /**
     * The list setters accept only non-null lists, even though the matching getters are declared
     * nullable.
     */
    fun setProtocols(value: RealmList<Protocol>) { protocols = value }

    fun getDataCenters(): RealmList<DataCenter>? = dataCenters

    fun setDataCenters(value: RealmList<DataCenter>) { dataCenters = value }

    fun getCustomAttributes(): RealmList<CustomAttributes>? = customAttributes

    fun setCustomAttributes(value: RealmList<CustomAttributes>) { customAttributes = value }

    fun getCountry(): String? = country

    fun setCountry(value: String?) { country = value }

    fun getSupportedFeatures(): RealmList<String>? = supportedFeatures

    fun setSupportedFeatures(value: RealmList<String>) { supportedFeatures = value }

    fun getFeatures(): RealmList<Feature>? = features

    fun setFeatures(value: RealmList<Feature>) { features = value }

    fun getCityProtocolDns(): RealmList<CityProtocolDns> = cityProtocolDns

    fun setCityProtocolDns(value: RealmList<CityProtocolDns>) { cityProtocolDns = value }
}
