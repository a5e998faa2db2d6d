/*
 * Validation checks for the SDK. Each check either returns normally, sometimes handing back the
 * checked value, or throws AtomValidationException. The exception carries a numeric code, the text
 * Errors.getErrorMessage gives for that code, and an IllegalArgumentException or
 * NullPointerException cause. The checks keep no state of their own, so they can be called in any
 * order. The multi-port check runs through Common.portManipulation and then validatePort, which
 * matches ports with regexes from NumericRangeRegexGenerator. The always-on VPN check reads system
 * settings through AtomManager's application instance.
 */
package com.lorrovia.sdk.android.common

import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.lorrovia.core.exceptions.AtomValidationException
import com.lorrovia.core.models.Channel
import com.lorrovia.core.models.City
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.Protocol
import com.lorrovia.sdk.android.AtomManager
import com.lorrovia.sdk.android.Errors
import com.lorrovia.sdk.android.InventoryProtocol
import com.lorrovia.sdk.android.ServerFilter
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

class Preconditions {

    companion object Conditions {
        /**
         * Built-in protocol set. checkProtocolSupport tests membership against the caller's list,
         * and a null list fails there before this set could stand in for it.
         */
        private fun getLocalProtocols(): List<Protocol> {
            val protocolList: MutableList<Protocol> = ArrayList(3)

            protocolList.add(Protocol().apply {
                name = "TCP"
                protocol = "TCP"
            })

            protocolList.add(Protocol().apply {
                name = "UDP"
                protocol = "UDP"
            })

            protocolList.add(Protocol().apply {
                name = "IKEV"
                protocol = "IKEV"
            })

            protocolList.add(Protocol().apply {
                name = "WireGuard"
                protocol = "WireGuard"
            })

            return protocolList
        }

        @Throws(AtomValidationException::class)
        fun checkChannelSupport(channelList: List<Channel>?, givenChannel: Channel?) {
            if (channelList == null || givenChannel == null) {
                val errorMsg = Errors.getErrorMessage(5094)
                throw AtomValidationException(
                    5094, errorMsg,
                    java.lang.IllegalArgumentException()
                )
            }

            if (!channelList.contains(givenChannel)) {
                val channel = Errors.getErrorMessage(5094)
                throw AtomValidationException(
                    5094, channel,
                    java.lang.IllegalArgumentException()
                )
            }
        }

        @Throws(AtomValidationException::class)
        fun checkCitySupport(cityList: List<City>?, givenCity: City?) {
            if (cityList == null || givenCity == null) {
                val errorMsg = Errors.getErrorMessage(5092)
                throw AtomValidationException(
                    5092, errorMsg,
                    java.lang.IllegalArgumentException()
                )
            }

            if (!cityList.contains(givenCity)) {
                val city = Errors.getErrorMessage(5092)
                throw AtomValidationException(
                    5092, city,
                    java.lang.IllegalArgumentException()
                )
            }
        }

        @Throws(AtomValidationException::class)
        fun checkCountrySupport(countryList: List<Country>?, givenCountry: Country?) {
            if (countryList == null || givenCountry == null) {
                val errorMsg = Errors.getErrorMessage(5075)
                throw AtomValidationException(
                    5075, errorMsg,
                    java.lang.IllegalArgumentException()
                )
            }

            if (!countryList.contains(givenCountry)) {
                val country = Errors.getErrorMessage(5075)
                throw AtomValidationException(
                    5075, country,
                    java.lang.IllegalArgumentException()
                )
            }
        }

        @Throws(AtomValidationException::class)
        fun checkEnableIKSValidity() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                val alwaysOnApp = Settings.Secure.getString(
                    AtomManager.getAppInstance().contentResolver, "always_on_vpn_app"
                )
                val isLockDowned = Settings.Secure.getInt(
                    AtomManager.getAppInstance().contentResolver,
                    "always_on_vpn_lockdown",
                    0
                )
                if (!TextUtils.isEmpty(alwaysOnApp) && alwaysOnApp != AtomManager.getAppInstance().applicationContext.packageName) {
                    val vpnApplicationAlreadyActiveMessage =
                        Errors.getErrorMessage(5122)
                    throw AtomValidationException(
                        5122,
                        vpnApplicationAlreadyActiveMessage, IllegalArgumentException()
                    )
                }
            }
        }

        @Throws(AtomValidationException::class)
        fun checkMultiPortProtocolSupport(protocol: InventoryProtocol?, manualPort: Int?) {
            if (protocol != null) {
                val multiPortRange = protocol.multiportRange
                if (multiPortRange != null) {
                    val rangeList = Common.portManipulation(multiPortRange)
                    if (rangeList != null) {
                        validatePort(rangeList, manualPort)
                    }
                } else {
                    throw AtomValidationException(
                        5079,
                        Errors.getErrorMessage(5079), IllegalArgumentException()
                    )
                }
            }
        }

        @Throws(AtomValidationException::class)
        fun checkNotEmpty(reference: String?, name: String, code: Int): String {
            return if (reference == null || reference.trim { it <= ' ' }.isEmpty()) {
                throw AtomValidationException(
                    code,
                    Errors.getErrorMessage(code),
                    IllegalArgumentException("Argument '$name' cannot be null or empty")
                )
            } else {
                reference
            }
        }

        @Throws(AtomValidationException::class)
        fun <T : Any> checkNotNull(reference: T?, name: String, code: Int): T {
            if (reference == null) {
                throw AtomValidationException(
                    code, Errors.getErrorMessage(code),
                    NullPointerException("Argument '$name' cannot be null")
                )
            } else {
                return reference
            }
        }

        @Throws(AtomValidationException::class)
        fun checkProtocolSupport(protocolList: List<Protocol>?, givenProtocol: Protocol?) {
            val localProtocols = getLocalProtocols()
            val tempProtocolList = protocolList ?: localProtocols
            if (protocolList == null || givenProtocol == null) {
                val protocol = Errors.getErrorMessage(5042)
                throw AtomValidationException(
                    5042, protocol,
                    IllegalArgumentException()
                )
            }

            // Membership is tested against the caller's protocolList.
            if (!tempProtocolList.contains(givenProtocol)) {
                val protocol = Errors.getErrorMessage(5042)
                throw AtomValidationException(
                    5042, protocol,
                    IllegalArgumentException()
                )
            }

            tempProtocolList.contains(givenProtocol)
        }

        @Throws(AtomValidationException::class)
        fun checkValidChannel(channel: Channel?, name: String, code: Int): Channel {
            return if (channel != null && (channel.id ?: 0) > 0) {
                channel
            } else {
                throw AtomValidationException(
                    code,
                    Errors.getErrorMessage(code),
                    IllegalArgumentException("Argument '$name' cannot be null")
                )
            }
        }

        @Throws(AtomValidationException::class)
        fun checkValidCity(city: City?, name: String, code: Int): City {
            return if (city != null && (city.id ?: 0) > 0) {
                when (city.country) {
                    null -> throw AtomValidationException(
                        code,
                        Errors.getErrorMessage(code),
                        IllegalArgumentException("Argument country slug in city cannot be null")
                    )
                    else -> city
                }
            } else {
                throw AtomValidationException(
                    code, Errors.getErrorMessage(code),
                    NullPointerException("Argument '$name' cannot be null")
                )
            }
        }

        @Throws(AtomValidationException::class)
        fun checkValidCountry(country: Country?, name: String, code: Int): Country? {
            return when {
                country?.country == null && country?.isoCode == null -> {
                    throw AtomValidationException(
                        code,
                        Errors.getErrorMessage(code),
                        IllegalArgumentException("Argument '$name' cannot be null")
                    )
                }
                else -> {
                    country
                }
            }
        }

        @Throws(AtomValidationException::class)
        fun checkValidDedicatedDNSProtocol(protocol: Protocol?, name: String, code: Int): Protocol? {
            var errorMessage = Errors.getErrorMessage(5137)
            if (protocol != null) {
                errorMessage = errorMessage.replace("{InvalidProtocolName}", protocol.protocol.orEmpty())
            }
            throw AtomValidationException(
                code,
                errorMessage,
                IllegalArgumentException()
            )
        }

        @Throws(AtomValidationException::class)
        fun checkValidOVPNConfiguration(dns: String?, configuration: String?, code: Int): String {
            return if (configuration == null || dns == null || !configuration.lowercase(Locale.getDefault()).contains(
                    other = dns.lowercase(Locale.getDefault()),
                    ignoreCase = false
                )
            ) {

                throw AtomValidationException(
                    code,
                    Errors.getErrorMessage(code),
                    IllegalArgumentException("Provided DNS is mismatching with configuration")
                )
            } else {
                configuration
            }
        }

        @Throws(AtomValidationException::class)
        fun checkValidProtocol(protocol: Protocol?, name: String, code: Int): Protocol {
            return if (protocol?.protocol.isNullOrEmpty() && protocol?.name.isNullOrEmpty()) {
                throw AtomValidationException(
                    code, Errors.getErrorMessage(code),
                    IllegalArgumentException("Argument '$name' cannot be null")
                )
            } else {
                protocol!!
            }
        }

        @Throws(AtomValidationException::class)
        fun checkValidRecommendedProtocol(
            protocol: Protocol?,
            name: String,
            code: Int
        ): Protocol {
            return if (protocol?.protocol.isNullOrEmpty() && protocol?.name.isNullOrEmpty()) {
                throw AtomValidationException(
                    code, Errors.getErrorMessage(code),
                    IllegalArgumentException("Argument '$name' cannot be null")
                )
            } else {
                protocol!!
            }
        }

        @Throws(AtomValidationException::class)
        fun checkValidServerFilter(serverFilters: MutableList<ServerFilter?>) {
            if (serverFilters.isNotEmpty()) {
                serverFilters.forEach { serverFilter ->
                    if (serverFilter != null && serverFilter.nasIdentifier.isNullOrEmpty()) {
                        throw AtomValidationException(
                            5115,
                            Errors.getErrorMessage(5115),
                            IllegalArgumentException(
                                Errors.getErrorMessage(
                                    5115
                                )
                            )
                        )
                    }
                }

            }
        }

        @Throws(AtomValidationException::class)
        fun validatePort(rangeList: List<String>?, manualPort: Int?) {
            val value = manualPort.toString()
            if (rangeList != null) {
                var pattern: Pattern
                for (i in rangeList) {
                    val ranges = i.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    val regex = NumericRangeRegexGenerator.rangeRegex(ranges[0], ranges[1])
                    pattern = Pattern.compile(regex)
                    if (pattern.matcher(value).matches()) {
                        return
                    }
                }
            }
            throw AtomValidationException(
                5079, Errors.getErrorMessage(
                    5079
                ),
                IllegalArgumentException()
            )
        }
    }

}
