package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A smart-connect host of the inventory.
 */
class InventorySmartConnect {
    @SerializedName("dns")
    @JsonName(name = "dns")
    private String dns;

    @SerializedName("protocol")
    @JsonName(name = "protocol")
    private String protocol;

    @SerializedName("configuration_version")
    @JsonName(name = "configuration_version")
    private String configurationVersion;

    @SerializedName("is_multiport")
    @JsonName(name = "is_multiport")
    private int multiPort;

    @SerializedName("latency")
    @JsonName(name = "latency")
    private int latency;

    @SerializedName("tags")
    @JsonName(name = "tags")
    private List<String> tags;

    public InventorySmartConnect() {
    }

    public String getDns() {
        return dns;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getConfigurationVersion() {
        return configurationVersion;
    }

    public int isMultiPort() {
        return multiPort;
    }

    public int getLatency() {
        return latency;
    }

    public List<String> getTags() {
        return tags;
    }
}
