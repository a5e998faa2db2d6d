package latency

import com.lorrovia.core.models.City
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.DataCenter
import ping.ErrorFormatter

/**
 * Pings each data center once and records whether it answered and how fast. Returns the
 * reachable ones' response times by id.
 */
private fun pingDataCenters(pinger: ErrorFormatter, dataCenters: List<DataCenter>): Map<Int?, Int> {
    val times = HashMap<Int?, Int>()
    for (dataCenter in dataCenters) {
        val time = pinger.ping(dataCenter.pingIpAddress ?: dataCenter.hostName)
        dataCenter.reachable = time >= 0
        dataCenter.responseTime = maxOf(time, 0)
        if (time >= 0) times[dataCenter.id] = time
    }
    return times
}

/** The fastest reachable one of these data centers, or 0 when none answered. */
private fun bestOf(own: List<DataCenter>?, times: Map<Int?, Int>): Int =
    own.orEmpty().mapNotNull { times[it.id] }.minOrNull() ?: 0

/**
 * Sets each city's latency to that of its fastest reachable data center, then hands the cities on.
 */
fun measureCityLatency(
    cities: MutableList<City>,
    pinger: ErrorFormatter,
    dataCenters: MutableList<DataCenter>,
    onSuccess: (MutableList<City>) -> Unit
) {
    val times = pingDataCenters(pinger, dataCenters)
    cities.forEach { it.latency = bestOf(it.dataCenters, times) }
    onSuccess(cities)
}

/**
 * Sets each country's latency to that of its fastest reachable data center, then hands the
 * countries on.
 */
fun measureCountryLatency(
    countries: MutableList<Country>,
    pinger: ErrorFormatter,
    dataCenters: MutableList<DataCenter>,
    onSuccess: (MutableList<Country>) -> Unit
) {
    val times = pingDataCenters(pinger, dataCenters)
    countries.forEach { it.latency = bestOf(it.dataCenters, times) }
    onSuccess(countries)
}
