/*
 * Holds one per-protocol entry: the configuration text, a number and a protocol name, each filled
 * from the JSON key of the same name.
 */
package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents the configuration of an inventory protocol in the Atom SDK.
 */
class InventoryProtocolConfiguration {

    @SerializedName("configuration")
    @JsonName(name = "configuration")
    private String configuration;
    /**
     * number is a primitive int, so a missing key leaves it at 0.
     */
    @SerializedName("number")
    @JsonName(name = "number")
    private int number;
    @SerializedName("protocol")
    @JsonName(name = "protocol")
    private String protocol;

    public InventoryProtocolConfiguration() {
    }

    public String getConfiguration() {
        return configuration;
    }

    public int getNumber() {
        return number;
    }

    public String getProtocol() {
        return protocol;
    }

}
