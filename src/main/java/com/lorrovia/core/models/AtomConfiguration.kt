/*
 * Holds SDK settings: the secret key, an optional base URL, the VPN interface name, the
 * notification and a persistence flag. The constructor is private, so instances come only from the
 * nested Builder. The Builder gathers optional values through chained setters that return the
 * builder itself, and build() copies them into a new configuration. getBaseUrl turns the stored
 * URL into a string through URI.
 */
package com.lorrovia.core.models

import java.net.URISyntaxException
import java.net.URL

/**
 * Configuration of the SDK, built through [AtomConfiguration.Builder].
 */
open class AtomConfiguration private constructor(
    val secretKey: String, private val baseUrl: URL?,
    var vpnInterfaceName: String?, private val isWhitelistingEnabled: Boolean,
    var atomNotification: AtomNotification? = null, var isPersistVPNDetails: Boolean
) {

    class Builder(private val secretKey: String) {
        private var baseUrl: URL? = null
        private var vpnInterfaceName: String? = null
        private var enableWhitelisting = false
        private var atomNotification: AtomNotification? = null
        private var persistVPNDetails = false

        /**
         * Sets the base URL.
         */
        fun setBaseUrl(baseUrl: URL) = apply { this.baseUrl = baseUrl }

        /**
         * Sets the VPN interface name.
         */
        fun setVpnInterfaceName(vpnInterfaceName: String) = apply { this.vpnInterfaceName = vpnInterfaceName }

        /**
         * Sets whether the VPN details are persisted.
         */
        fun persistVPNDetails(persistVPNDetails: Boolean) = apply { this.persistVPNDetails = persistVPNDetails }

        /**
         * Sets the notification configuration, built via [AtomNotification.Builder].
         */
        fun setNotification(atomNotification: AtomNotification) = apply {
            this.atomNotification = atomNotification
        }

        /**
         * Each call makes a new configuration from the builder's current values, so the builder
         * can be reused afterwards.
         */
        fun build(): AtomConfiguration {
            if (this.atomNotification != null) {
                return AtomConfiguration(secretKey, baseUrl, vpnInterfaceName, enableWhitelisting, atomNotification, persistVPNDetails)
            }
            return AtomConfiguration(secretKey, baseUrl, vpnInterfaceName, enableWhitelisting, null, persistVPNDetails)
        }
    }

    /**
     * A failure from toURI is printed and becomes null, so callers cannot tell a malformed URL
     * from one that was never set.
     */
    internal fun getBaseUrl() = try {
            baseUrl?.toURI()?.toString()
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            null
        }
}
