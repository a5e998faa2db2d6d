package com.gartedex.core.atom.bpc

import com.lorrovia.core.models.City
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.Protocol

import java.util.ArrayList

const val COUNTRY_JSON_FILE_NAME = "countries_p2p_sorting.json"

/**
 * Missing name becomes an empty string, and missing data centers or protocols become empty lists.
 * The id and country are turned into text.
 */
fun City.toLocation(ping: Boolean): AtomBPC.Location {
    return AtomBPC.Location(
        "${this.id}",
        this.name ?: "",
        "${this.country}",
        latency = this.latency,
        isp2PServersEnable = ping,
        locationType = AtomBPC.LocationType.City,
        suggestedProtocol = this.recommendedProtocol?.name,
        dataCenters = this.dataCenters?.toDataCenterListForCity() ?: emptyList(),
        protocols = this.protocols?.toProtocolList() ?: ArrayList(),
    )
}


/**
 * The country code fills both id and countryCode. Unlike cities, protocols stays null when the
 * source has none.
 */
fun Country.toLocation(ping: Boolean): AtomBPC.Location {
    return AtomBPC.Location(
        id = this.country,
        name = this.name ?: "",
        countryCode = this.country,
        latency = this.latency,
        isp2PServersEnable = ping,
        locationType = AtomBPC.LocationType.Country,
        suggestedProtocol = this.recommendedProtocol?.name,
        cities = this.cities?.map {
            // Cities never inherit the country's flag; it is always false here.
            it.toLocation(false)
        } ?: emptyList(),
        dataCenters = this.dataCenters?.toDataCenterList() ?: emptyList(),
        protocols = this.protocols?.toProtocolList()
    )
}

internal fun List<AtomBPC.Protocol>.toAtomProtocolList(): List<com.lorrovia.core.models.Protocol> {
    // distinct() keeps the first of any equal entries and preserves their order.
    return map { it.toAtomProtocol() }.distinct()
}

private fun List<Protocol>.toProtocolList(): List<AtomBPC.Protocol> {
    return map { AtomBPC.Protocol(it.name, it.protocol) }
}


internal fun List<AtomBPC.DataCenter>.toAtomDataCenterListForCity(): List<com.lorrovia.core.models.DataCenter> {
    return map { it.toAtomDataCenter() }.distinct()
}

/**
 * Unlike toDataCenterList, responseTime, reachable and active pass through unchanged. Only id and
 * text fields get defaults.
 */
private fun List<com.lorrovia.core.models.DataCenter>.toDataCenterListForCity(): List<AtomBPC.DataCenter> {
    return map {
        AtomBPC.DataCenter(
            id = it.id ?: 0,
            hostName = it.hostName ?: "",
            pingIpAddress = it.pingIpAddress ?: "",
            responseTime = it.responseTime,
            reachable = it.reachable,
            active = it.active,
        )
    }
}

internal fun List<AtomBPC.DataCenter>.toAtomDataCenterList(): List<com.lorrovia.core.models.DataCenter> {
    return map { it.toAtomDataCenter() }.distinct()
}

// Null entries become inactive, unreachable placeholders with the worst response time
private fun List<com.lorrovia.core.models.DataCenter?>.toDataCenterList(): List<AtomBPC.DataCenter> {
    return map {
        AtomBPC.DataCenter(
            id = it?.id ?: 0,
            hostName = it?.hostName ?: "",
            pingIpAddress = it?.pingIpAddress ?: "",
            responseTime = it?.responseTime ?: Int.MAX_VALUE,
            reachable = it?.reachable ?: false,
            active = it?.active ?: false,
        )
    }
}

internal fun List<AtomBPC.ServerFilter>.toAtomServerFilterList(): List<com.lorrovia.sdk.android.ServerFilter> {
    return map { it.toAtomServerFilter() }.distinct()
}
