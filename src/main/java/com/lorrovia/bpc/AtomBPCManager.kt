package com.lorrovia.bpc

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Channel
import com.lorrovia.core.models.City
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.Package
import com.lorrovia.core.models.Protocol

/**
 * The inventory SDK's entry point, as BPCInitProvider.initialize returns it. Every call returns at
 * once and reports through one of its two callbacks.
 */
interface AtomBPCManager {
    fun getCountries(response: (countries: List<Country>) -> Unit, exception: (e: AtomException) -> Unit)
    fun getCountriesByGroup(objectOfGroup: Group, response: (countries: List<Country>) -> Unit, exception: (e: AtomException) -> Unit)
    fun getCountriesByPackage(objectOfPackage: Package, response: (countries: List<Country>) -> Unit, exception: (e: AtomException) -> Unit)
    fun getCountriesByPackageAndGroup(objectOfPackage: Package, objectOfGroup: Group, response: (countries: List<Country>) -> Unit, exception: (e: AtomException) -> Unit)
    fun getCountriesByPackageAndProtocol(objectOfPackage: Package, objectOfProtocol: Protocol, response: (countries: List<Country>) -> Unit, exception: (e: AtomException) -> Unit)
    fun getCountriesByProtocol(objectOfProtocol: Protocol, response: (countries: MutableList<Country>) -> Unit, exception: (e: AtomException) -> Unit)
    fun getCountry(countrySlug: String, response: (Country) -> Unit, exception: (AtomException) -> Unit)
    fun getPhysicalCountries(response: (List<Country>) -> Unit, exception: (AtomException) -> Unit)
    fun getVirtualCountries(response: (List<Country>) -> Unit, exception: (AtomException) -> Unit)

    fun getCities(response: (List<City>) -> Unit, exception: (AtomException) -> Unit)
    fun getCitiesByCountry(objectOfCountry: Country, response: (List<City>) -> Unit, exception: (AtomException) -> Unit)
    fun getCitiesByGroup(objectOfGroup: Group, response: (List<City>) -> Unit, exception: (AtomException) -> Unit)
    fun getCitiesByPackage(objectOfPackage: Package, response: (List<City>) -> Unit, exception: (AtomException) -> Unit)
    fun getCitiesByPackageAndGroup(objectOfPackage: Package, objectOfGroup: Group, response: (List<City>) -> Unit, exception: (AtomException) -> Unit)
    fun getCitiesByPackageAndProtocol(objectOfPackage: Package, objectOfProtocol: Protocol, response: (List<City>) -> Unit, exception: (AtomException) -> Unit)
    fun getCitiesByProtocol(objectOfProtocol: Protocol, response: (MutableList<City>?) -> Unit, exception: (AtomException) -> Unit)
    fun getCity(cityId: Int, response: (City?) -> Unit, exception: (AtomException) -> Unit)

    fun getChannel(channelId: Int, response: (Channel) -> Unit, exception: (AtomException) -> Unit)
    fun getChannels(response: (List<Channel>) -> Unit, exception: (AtomException) -> Unit)
    fun getChannelsByGroup(objectOfGroup: Group, response: (List<Channel>) -> Unit, exception: (AtomException) -> Unit)
    fun getChannelsByPackage(objectOfPackage: Package, response: (List<Channel>) -> Unit, exception: (AtomException) -> Unit)
    fun getChannelsByPackageAndGroup(objectOfPackage: Package, objectOfGroup: Group, response: (List<Channel>) -> Unit, exception: (AtomException) -> Unit)
    fun getChannelsByPackageAndProtocols(objectOfPackage: Package, objectOfProtocol: Protocol, response: (List<Channel>) -> Unit, exception: (AtomException) -> Unit)
    fun getChannelsByProtocol(objectOfProtocol: Protocol, response: (List<Channel>) -> Unit, exception: (AtomException) -> Unit)

    fun getProtocol(code: String, response: ((Protocol?) -> Unit)?, exception: ((AtomException) -> Unit)?)
    fun getProtocols(response: (List<Protocol>) -> Unit, exception: (AtomException) -> Unit)
    fun getProtocolsByGroup(objectOfGroup: Group, response: (List<Protocol>) -> Unit, exception: (AtomException) -> Unit)
    fun getProtocolsByPackage(objectOfPackage: Package, response: (List<Protocol>) -> Unit, exception: (AtomException) -> Unit)
    fun getProtocolsByPackageAndGroup(objectOfPackage: Package, objectOfGroup: Group, response: (List<Protocol>) -> Unit, exception: (AtomException) -> Unit)

    fun getGroup(groupId: String, response: (Group?) -> Unit, exception: (AtomException) -> Unit)
    fun getGroups(response: (List<Group>) -> Unit, exception: (AtomException) -> Unit)
    fun getPackage(packageId: String, response: (Package?) -> Unit, exception: (AtomException) -> Unit)
    fun getPackages(response: (List<Package>) -> Unit, exception: (AtomException) -> Unit)
    fun getPackagesByGroup(objectOfGroup: Group, response: (List<Package>) -> Unit, exception: (AtomException) -> Unit)
}
