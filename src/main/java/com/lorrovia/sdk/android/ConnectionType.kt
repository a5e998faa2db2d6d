/*
 * Lists the ways a connection can be selected; each constant's Gson SerializedName and its
 * toString give the same text, so JSON and string output agree.
 */
package com.lorrovia.sdk.android

import com.google.gson.annotations.SerializedName

enum class ConnectionType {
    @SerializedName("PSK")
    PSK {
        override fun toString(): String {
            return "PSK"
        }
    },
    /**
     * Gson reads and writes "Country" for this constant, not the constant name COUNTRY.
     */
    @SerializedName("Country")
    COUNTRY {
        override fun toString(): String {
            return "Country"
        }
    },
    @SerializedName("City")
    CITY {
        override fun toString(): String {
            return "City"
        }
    },
    @SerializedName("Channel")
    CHANNEL {
        override fun toString(): String {
            return "Channel"
        }
    },
    @SerializedName("SmartConnect")
    SMART_CONNECT {
        override fun toString(): String {
            return "SmartConnect"
        }
    },
    @SerializedName("Manual")
    MANUAL {
        override fun toString(): String {
            return "Manual"
        }
    },
    @SerializedName("ManualWithConfig")
    MANUAL_WITH_CONFIG {
        override fun toString(): String {
            return "ManualWithConfig"
        }
    },
    /**
     * Because the name and the text differ in case and underscores, compare against toString
     * rather than name.
     */
    @SerializedName("ManualWithDedicatedDNS")
    MANUAL_WITH_DEDICATED_DNS {
        override fun toString(): String {
            return "ManualWithDedicatedDNS"
        }
    },
}
