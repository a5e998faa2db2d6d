package com.lorrovia.core.models

/**
 * VPN credentials the inventory hands out by default; both start null.
 */
open class DefaultAccount {
    var vpnUsername: String? = null
    var vpnPassword: String? = null
    var active: Boolean = true
}
