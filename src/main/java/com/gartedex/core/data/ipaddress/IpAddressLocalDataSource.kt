package com.gartedex.core.data.ipaddress

import app.prefs.PreferenceStore

/**
 * Cached public IP address backed by memory and preferences.
 */
class IpAddressLocalDataSource(val storage: PreferenceStore) {

    /**
     * Last fetched IP address, kept in memory.
     */
    var cachedIpAddress: String = ""
}
