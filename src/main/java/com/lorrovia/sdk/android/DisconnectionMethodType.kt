/*
 * Lists the ways a connection ended; each constant's SerializedName and toString repeat its own
 * name, so the Gson JSON, the printed text and name all match.
 */
package com.lorrovia.sdk.android

import com.google.gson.annotations.SerializedName

enum class DisconnectionMethodType {
    @SerializedName("AutoDisconnected")
    AutoDisconnected {
        override fun toString(): String {
            return "AutoDisconnected"
        }
    },
    /**
     * Example: ManualDisconnected serializes to "ManualDisconnected" and prints the same, so
     * either form can be compared with name.
     */
    @SerializedName("ManualDisconnected")
    ManualDisconnected {
        override fun toString(): String {
            return "ManualDisconnected"
        }
    },
    @SerializedName("COCDisconnected")
    COCDisconnected {
        override fun toString(): String {
            return "COCDisconnected"
        }
    },
    /**
     * Cancelled sits among the disconnect reasons, so code that branches over this enum has to
     * cover it as well.
     */
    @SerializedName("Cancelled")
    Cancelled {
        override fun toString(): String {
            return "Cancelled"
        }
    },
    @SerializedName("DisconnectedFromNotification")
    DisconnectedFromNotification {
        override fun toString(): String {
            return "DisconnectedFromNotification"
        }
    },
}
