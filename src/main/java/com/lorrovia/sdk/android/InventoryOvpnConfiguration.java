/*
 * Holds a configuration version and a list of per-protocol configuration entries, filled from the
 * JSON keys configuration_version and protocols.
 */
package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class represents the configuration of an OpenVPN inventory for a particular protocol.
 */
class InventoryOvpnConfiguration {

    @SerializedName("configuration_version")
    @JsonName(name = "configuration_version")
    private String configurationVersion;
    @SerializedName("protocols")
    @JsonName(name = "protocols")
    private List<InventoryProtocolConfiguration> protocol = null;

    public InventoryOvpnConfiguration() {
    }

    public String getConfigurationVersion() {
        return configurationVersion;
    }

    /**
     * The list stays null when the protocols key is absent, so callers must handle null.
     * setProtocol replaces the reference.
     */
    public List<InventoryProtocolConfiguration> getProtocol() {
        return protocol;
    }

    public void setProtocol(List<InventoryProtocolConfiguration> protocol) {
        this.protocol = protocol;
    }

}
