/*
 * Realm record for a country, holding a latitude and longitude pair, an acknowledgement server
 * string, a rank, smart-dialing and virtual markers, an active flag, and links to protocols, data
 * centers, cities, custom attributes, features and CountryProtocolDns rows. Cities hang off the
 * country as a list, while each City stores only a country string, so going from a city to its
 * country takes a lookup. All state sits in private fields behind getter and setter pairs, and on
 * a managed instance the setters must run inside a write transaction.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmList
import io.realm.RealmObject

open class Country  : RealmObject()
{
    /**
     * Non-null with a preset value, so a new Country reports that value until setCountry replaces
     * it; unlike the other string fields it can never be null.
     */
    private var country: String = "US"
    private var name: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var acknowledgementServer: String? = null
    private var isSmartDialingSupported: Boolean? = null
    /**
     * Stored as an Int? even though it is read through isVirtual(), so callers get a number or
     * null, not a Boolean.
     */
    private var isVirtual: Int? = null
    private var rank: Int? = null
    private var active: Boolean = true
    private var protocols: RealmList<Protocol>? = RealmList()
    /**
     * dataCenters and customAttributes start null while the other lists start empty, so these two
     * getters may return null on a fresh object.
     */
    private var dataCenters: RealmList<DataCenter>? = null
    private var cities: RealmList<City>? = RealmList()
    private var customAttributes: RealmList<CustomAttributes>? = null
    private var supportedFeatures: RealmList<String> = RealmList()
    private var features: RealmList<Feature> = RealmList()
    private var countryProtocolDns: RealmList<CountryProtocolDns> = RealmList()

    fun getCountry(): String = country

    fun setCountry(value: String) { country = value }

    fun getName(): String? = name

    fun setName(value: String?) { name = value }

    fun getLatitude(): Double? = latitude

    fun setLatitude(value: Double?) { latitude = value }

    fun getLongitude(): Double? = longitude

    fun setLongitude(value: Double?) { longitude = value }

    fun getAcknowledgementServer(): String? = acknowledgementServer

    fun setAcknowledgementServer(value: String?) { acknowledgementServer = value }

    fun isSmartDialingSupported(): Boolean? = isSmartDialingSupported

    fun setSmartDialingSupported(value: Boolean?) { isSmartDialingSupported = value }

    fun isVirtual(): Int? = isVirtual

    fun setVirtual(value: Int?) { isVirtual = value }

    fun getRank(): Int? = rank

    fun setRank(value: Int?) { rank = value }

    fun getActive(): Boolean = active

    fun setActive(value: Boolean) { active = value }

    fun getProtocols(): RealmList<Protocol>? = protocols

    fun setProtocols(value: RealmList<Protocol>?) { protocols = value }

    fun getDataCenters(): RealmList<DataCenter>? = dataCenters

    fun setDataCenters(value: RealmList<DataCenter>?) { dataCenters = value }

    fun getCities(): RealmList<City>? = cities

    fun setCities(value: RealmList<City>?) { cities = value }

    fun getCustomAttributes(): RealmList<CustomAttributes>? = customAttributes

    fun setCustomAttributes(value: RealmList<CustomAttributes>?) { customAttributes = value }

    fun getSupportedFeatures(): RealmList<String> = supportedFeatures

    fun setSupportedFeatures(value: RealmList<String>) { supportedFeatures = value }

    fun getFeatures(): RealmList<Feature> = features

    fun setFeatures(value: RealmList<Feature>) { features = value }

    fun getCountryProtocolDns(): RealmList<CountryProtocolDns> = countryProtocolDns

    fun setCountryProtocolDns(value: RealmList<CountryProtocolDns>) {
        countryProtocolDns = value
    }
}
