/*
 * Dialing modes whose toString gives lowercase text, so VPN prints vpn and PROXY prints proxy.
 */
package com.lorrovia.sdk.android

enum class DialingType {
    VPN {
        override fun toString(): String {
            return "vpn"
        }
    },
    PROXY {
        override fun toString(): String {
            return "proxy"
        }
    },
}
